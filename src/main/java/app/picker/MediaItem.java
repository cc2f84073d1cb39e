/*
 * Immutable value for one image entry, holding its display name, file path, date taken as text,
 * and size; AlbumBucket reuses it with an empty date and a size of 0.
 */
package app.picker;

public class MediaItem {
	public final String name;
	public final String path;
	public final long size;
	public final String dateTaken;

	public MediaItem(String name, String path, String dateTaken, long size) {
		this.name = name;
		this.path = path;
		this.dateTaken = dateTaken;
		this.size = size;
	}
}
