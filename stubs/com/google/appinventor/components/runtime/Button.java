// Stand-in for the App Inventor runtime's Button, which no registry serves.
package com.google.appinventor.components.runtime;

public class Button extends android.widget.Button implements Component {
   public Button(Form form) {
      super(form);
      form.add(this);
      // Only Click is raised here; App Inventor's Button also raises LongClick, GotFocus and
      // LostFocus.
      this.setOnClickListener(view -> form.dispatch(this, "Click"));
   }
}
