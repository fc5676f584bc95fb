// Stand-in for the App Inventor runtime's Label, which no registry serves.
package com.google.appinventor.components.runtime;

import android.widget.TextView;

/**
 * This stub is itself a TextView; App Inventor's Label is an AndroidViewComponent that wraps one.
 */
public class Label extends TextView implements Component {
   public Label(Form form) {
      super(form);
      form.add(this);
   }
}
