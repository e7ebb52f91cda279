/*
 * A FileProvider subclass that adds nothing; all of its behavior is inherited.
 */
package de.belvaro.utils;

import androidx.core.content.FileProvider;

public final class ImagePickerCustomFileProvider extends FileProvider {
}
