// Stand-in for the App Inventor runtime's ListPicker, which no registry serves.
package com.google.appinventor.components.runtime;

import android.app.AlertDialog;

import java.util.ArrayList;
import java.util.List;

/** A button that opens a list of its elements; choosing one dispatches AfterPicking. */
public class ListPicker extends android.widget.Button implements Component {
   private List<String> elements = new ArrayList<>();
   private int selectionIndex;

   public ListPicker(Form form) {
      super(form);
      form.add(this);
      // Opens an AlertDialog and raises no BeforePicking; App Inventor's ListPicker raises
      // BeforePicking and opens a list activity.
      this.setOnClickListener(view -> new AlertDialog.Builder(form)
            .setItems(this.elements.toArray(new String[0]), (dialog, which) -> {
               this.selectionIndex = which + 1;
               form.dispatch(this, "AfterPicking");
            }).show());
   }

   public void Elements(List<String> elements) {
      this.elements = new ArrayList<>(elements);
   }

   /** The 1-based index of the element chosen last, 0 before a choice. */
   public int SelectionIndex() {
      return this.selectionIndex;
   }
}
