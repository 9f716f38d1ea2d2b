/*
 * Subclasses androidx FileProvider and inherits all of its behaviour unchanged.
 */
package com.melsaza.basecomponent.util;

import androidx.core.content.FileProvider;

public class XJFileProvider extends FileProvider {

}
