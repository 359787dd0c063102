/*
 * Immutable record of sort order, title and description, with package-visible fields; DEFAULT is
 * one Marker instance shared by all callers.
 */
package app.core;

public final class ContentNotice {
	public static final Marker DEFAULT = new Marker((byte) 0);

	final int sortOrder;
	final String title;
	final String description;

	public ContentNotice(int sortOrder, String title, String description) {
		this.sortOrder = sortOrder;
		this.title = title;
		this.description = description;
	}

	public static final class Marker {
		private Marker() {
		}

		public /* synthetic */ Marker(byte b) {
			this();
		}
	}
}
