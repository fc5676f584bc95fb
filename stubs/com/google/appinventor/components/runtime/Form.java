// Stand-in for the App Inventor runtime's Form, which no registry serves.
package com.google.appinventor.components.runtime;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/** A screen: defines itself on creation, then offers each event to its handlers. */
public abstract class Form extends Activity implements Component {
   private LinearLayout column;
   /** The (component name, event name) pairs registered for delegation. */
   private final List<String[]> delegated = new ArrayList<>();

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.column = new LinearLayout(this);
      this.column.setOrientation(LinearLayout.VERTICAL);
      this.setContentView(this.column);
      this.$define();
      this.dispatch(this, "Initialize");
   }

   @Override
   public void onBackPressed() {
      if (!this.dispatch(this, "BackPressed")) {
         super.onBackPressed();
      }
   }

   public void add(View view) {
      this.column.addView(view);
   }

   public void registerEventForDelegation(String componentName, String eventName) {
      this.delegated.add(new String[] {componentName, eventName});
   }

   /** Offers the event to each component name registered for it, then to a generic handler. */
   public boolean dispatch(Component component, String eventName, Object... args) {
      boolean handled = false;
      for (String[] pair : this.delegated) {
         if (!handled && pair[1].equals(eventName)) {
            handled = this.dispatchEvent(component, pair[0], eventName, args);
         }
      }
      this.dispatchGenericEvent(component, eventName, !handled, args);
      return handled;
   }

   public abstract void $define();

   public abstract boolean dispatchEvent(Component component, String componentName, String eventName, Object[] args);

   public abstract void dispatchGenericEvent(Component component, String eventName, boolean notAlreadyHandled, Object[] args);
}
