/*
 * Lists the device's image folders as a grid. It queries MediaStore for external images, groups
 * the rows into AlbumBucket entries, and shows them through GalleryAdapter. Tapping a folder
 * passes its bucket id to SelectPictureActivity, which must be the host activity because
 * getActivity is cast to it. When there are no images, a toast is shown and the activity is
 * closed.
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
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.torsazo.coverdesign.R;
import com.torsazo.coverdesign.picchooser.SelectPictureActivity;

import java.util.ArrayList;
import java.util.List;

import app.tracking.ItemClickTracker;

public class BucketListFragment extends Fragment {
	
	private List<AlbumBucket> buckets;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View layout = inflater.inflate(R.layout.gallery, null);
			
		// The newest-first secondary order makes the first row of each folder, whose path becomes
		// the bucket's cover, its most recently modified image.
		Cursor mMediaCursor = getActivity().getContentResolver()
				.query(Media.EXTERNAL_CONTENT_URI, new String[] {
						Media.DATA, Media.BUCKET_DISPLAY_NAME,Media.BUCKET_ID },
						null, null, Media.BUCKET_DISPLAY_NAME + " ASC, "
								+ Media.DATE_MODIFIED + " DESC");
		
		buckets = new ArrayList<AlbumBucket>();
		AlbumBucket bucket = null;
		
		if (mMediaCursor != null) {
			if (mMediaCursor.moveToFirst()) {
				// rows are sorted by bucket name, so consecutive rows of one bucket are counted together
				while (!mMediaCursor.isAfterLast()) {
					// A new bucket starts whenever the display name differs from the previous
					// row's, and a null name always starts one. Grouping is by name, not id, so
					// same-named folders are counted under the first one's id.
					if (bucket == null || bucket.name == null
							|| !bucket.name
								.equals(mMediaCursor.getString(1))) {
						bucket = new AlbumBucket(mMediaCursor.getString(1),
								mMediaCursor.getString(0), "",
								mMediaCursor.getInt(2));
						buckets.add(bucket);
					} else {
						bucket.count++;
					}
					mMediaCursor.moveToNext();
				}
			}
			mMediaCursor.close();
		}
		
		if (buckets.isEmpty()) {
            Toast.makeText(getActivity(), R.string.no_images, Toast.LENGTH_SHORT).show();
            // The activity is finished while the view is still being created, and the inflated
            // layout is still returned below.
            getActivity().finish();
        }else{
        	
		GridView gv = layout.findViewById(R.id.grid);
		gv.setAdapter(new GalleryAdapter(getActivity(), buckets));
		gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				ItemClickTracker.trackItemClick(parent, v, position, id);
				((SelectPictureActivity) getActivity()).showPictureFragment(buckets.get(position).bucketId);
			}
		});
		
        }
        
		return layout;
	}

}
