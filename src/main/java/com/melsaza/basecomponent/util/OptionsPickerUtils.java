/*
 * Declares an empty class that holds no fields or methods.
 */
package com.melsaza.basecomponent.util;

public class OptionsPickerUtils {
}
