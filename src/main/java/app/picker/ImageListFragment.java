/*
 * Shows the images of one MediaStore folder, newest first, as a thumbnail grid, and returns the
 * tapped image's path, date taken and size to SelectPictureActivity. The folder comes from the int
 * argument "bucket", so the fragment must be created with that argument set, and the host activity
 * must be a SelectPictureActivity.
 */
package app.picker;

import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore.Images.Media;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import androidx.fragment.app.Fragment;

import com.torsazo.coverdesign.R;
import com.torsazo.coverdesign.picchooser.SelectPictureActivity;

import java.util.ArrayList;
import java.util.List;

import app.tracking.ItemClickTracker;

public class ImageListFragment extends Fragment {

	public ImageListFragment() {

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View layout = inflater.inflate(R.layout.gallery, null);

		Cursor mMediaCursor = getActivity().getContentResolver()
				.query(Media.EXTERNAL_CONTENT_URI, new String[] { Media.DATA,
								Media.DISPLAY_NAME, Media.DATE_TAKEN, Media.SIZE }, Media.BUCKET_ID + " = ?",
						new String[] { String.valueOf(getArguments().getInt("bucket"))},
						Media.DATE_MODIFIED + " DESC");

		// The list is presized to the row count, or to zero when the query returned no cursor.
		final List<MediaItem> items = new ArrayList<MediaItem>(mMediaCursor != null ? mMediaCursor.getCount() : 0);
		if (mMediaCursor != null) {
			if (mMediaCursor.moveToFirst()) {
				while (!mMediaCursor.isAfterLast()) {
					// Column indexes follow the projection order: 0 is the data path, 1 the
					// display name, 2 the date taken read as a string, and 3 the size.
					final MediaItem item = new MediaItem(mMediaCursor.getString(1),
							mMediaCursor.getString(0),
							mMediaCursor.getString(2),
							mMediaCursor.getLong(3));
					items.add(item);
					mMediaCursor.moveToNext();
				}
			}
			mMediaCursor.close();
		}

		GridView gv =  layout.findViewById(R.id.grid);
		gv.setAdapter(new GalleryAdapter(getActivity(), items));
		gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				ItemClickTracker.trackItemClick(parent, v, position, id);
				((SelectPictureActivity) getActivity())
						.returnPictureResult(items.get(position).path,items.get(position).dateTaken,items.get(position).size);
			}
		});
		return layout;
	}
}
