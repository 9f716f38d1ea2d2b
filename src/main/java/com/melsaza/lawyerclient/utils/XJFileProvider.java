/*
 * Adds nothing to FileProvider, only a separate class name to register it under.
 */
package com.melsaza.lawyerclient.utils;

import androidx.core.content.FileProvider;

public class XJFileProvider extends FileProvider {

}
