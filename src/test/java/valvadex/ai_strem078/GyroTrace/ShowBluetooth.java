/*
 * Prints the title of the Bluetooth screen and then the class and text of each view in its column,
 * in order.
 */
package valvadex.ai_strem078.GyroTrace;

import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The start: runs the Bluetooth screen in Robolectric and prints its title and views. */
@RunWith(RobolectricTestRunner.class)
public class ShowBluetooth {
   @Test
   public void show() {
      Bluetooth screen = Robolectric.setupActivity(Bluetooth.class);
      System.out.println("Title: " + screen.getTitle());
      // The content view's first child is Form's column; every child there is a Label, Button or
      // ListPicker, all TextViews, and BluetoothLE1 adds no view.
      ViewGroup column = (ViewGroup)((ViewGroup)screen.findViewById(android.R.id.content)).getChildAt(0);
      for (int i = 0; i < column.getChildCount(); i++) {
         TextView view = (TextView)column.getChildAt(i);
         System.out.println(view.getClass().getSimpleName() + ": " + view.getText());
      }
   }
}
