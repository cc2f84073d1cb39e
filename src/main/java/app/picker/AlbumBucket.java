/*
 * A media item for one gallery folder, carrying its MediaStore bucket id and the number of images
 * counted in it.
 */
package app.picker;

public class AlbumBucket extends MediaItem {

	public final int bucketId;

	public int count = 1;

	public AlbumBucket(String name, String path, String dateTaken, int bucketId) {
		super(name, path, dateTaken, 0);
		this.bucketId = bucketId;
	}
}
