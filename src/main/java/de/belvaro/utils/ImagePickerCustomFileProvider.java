package de.belvaro.utils;

import provider.FileProviderCompat;

/**
 * Adds no behaviour; being a separate class lets it be declared as its own provider.
 */
public final class ImagePickerCustomFileProvider extends FileProviderCompat {
}
