package app.picker;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.torsazo.coverdesign.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.List;

public class GalleryAdapter extends BaseAdapter {
	/**
	 * Thumbnails are cached in memory only, follow EXIF rotation, are subsampled by powers of two,
	 * and use RGB_565 to halve per-pixel memory compared with ARGB_8888.
	 */
	private static final DisplayImageOptions displayOptions = new DisplayImageOptions.Builder()
			.resetViewBeforeLoading(true).cacheInMemory(true)
			.cacheOnDisk(false).considerExifParams(true)
			.imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
			.bitmapConfig(Bitmap.Config.RGB_565).build();
	
	private final List<? extends MediaItem> items;
	private final LayoutInflater inflater;
	private final Context context;
	
	public GalleryAdapter(Context context, List<? extends MediaItem> items) {
		this.items = items;
		this.context = context;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids come from the item object's hash, so they are not stable when the list is rebuilt.
		return items.get(position).hashCode();
	}
	
	static class ViewHolder {
		ImageView icon;
		TextView text;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The row type is decided from item 0 alone, so a list must hold one kind of item; an
		// empty list never reaches here because getCount is then zero.
		if (items.get(0) instanceof AlbumBucket) {
			ViewHolder holder;
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.bucketitem, null);
				holder = new ViewHolder();
				holder.icon = (ImageView) convertView.findViewById(R.id.icon);
				holder.text = (TextView) convertView.findViewById(R.id.text);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			AlbumBucket bucket = (AlbumBucket) items.get(position);
			// The count suffix appears only for folders with more than one image.
			if (bucket.count > 1) {
				holder.text.setText(bucket.name + " - "
						+ context.getString(R.string.images, bucket.count));
			} else {
				holder.text.setText(bucket.name);
			}
			ImageLoader.getInstance().displayImage("file://" + bucket.path, holder.icon);
		} else {
			ImageView iv;
			if (convertView == null) {
				iv = (ImageView) inflater.inflate(R.layout.imageitem, null);
			} else {
				iv = (ImageView) convertView;
			}
			ImageLoader.getInstance().displayImage("file://" + items.get(position).path, iv, displayOptions);
			return iv;
		}
		
		return convertView;
	}
	
}
