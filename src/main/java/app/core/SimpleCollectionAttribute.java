/*
 * Attribute holding a collection, passed unchanged to BaseAttribute with name and options.
 */
package app.core;

import java.util.Collection;

public final class SimpleCollectionAttribute extends BaseAttribute {
	public SimpleCollectionAttribute(final String name, final PayloadOptions options, final Collection<Object> collection) {
		super(name, options, collection);
	}
}
