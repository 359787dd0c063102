package app.core;

/**
 * Base of the CollectionsBase / CollectionExtensions layers (the Kotlin collections facade's
 * innermost layer); it declares nothing.
 */
public class CollectionsRoot {
}
