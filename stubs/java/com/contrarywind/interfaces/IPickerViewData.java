// Stand-in for Android-PickerView (com.bigkoo.pickerview), which is not served.
package com.contrarywind.interfaces;

/** Items implementing this are shown in a picker by this text instead of toString(). */
public interface IPickerViewData {
    String getPickerViewText();
}
