/*
 * Binds rows of a database Cursor to a RecyclerView and keeps the adapter in step with that
 * cursor. The constructor or swapCursor stores the cursor, finds its _id column and registers a
 * CursorObserver, whose callbacks set cursorValid and refresh the list. getItemId and
 * onBindViewHolder both move the shared cursor to the requested position before reading, so each
 * read depends on that move. Binding shows each row's name, or its url when the name is empty,
 * wires tap and long-press listeners, and loads a snapshot thumbnail with Glide.
 */
package app.adapter;

import android.content.Context;
import android.database.Cursor;
import android.database.DataSetObserver;
import android.text.TextUtils;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.ObjectKey;
import com.ralvavio.adimov.ipwepcamplayer.R;
import com.ralvavio.adimov.ipwepcamplayer.TheApp;

import java.io.File;
import java.util.UUID;

public abstract class CursorRecyclerAdapter<VH extends RecyclerView.ViewHolder>
		extends RecyclerView.Adapter<VH>
{
	/**
	 * False when there is no cursor or after the observer reports invalidation; onBindViewHolder
	 * throws while it is false.
	 */
	public boolean cursorValid;
	/**
	 * Column index of _id, or -1 without a cursor; the constructor's lookup also yields -1 when
	 * the column is absent.
	 */
	public int idColumn;
	public Cursor cursor;
	public final DataSetObserver changeObserver;

	/**
	 * Returns null when the current cursor is passed again, otherwise the previous cursor, which
	 * is not closed here. The observer moves from the old cursor to the new one, so only the
	 * current cursor can refresh the list.
	 */
	public Cursor swapCursor(Cursor newCursor)
	{
		Cursor oldCursor;
		if(newCursor == this.cursor)
			oldCursor = null;
		else {
			if(this.cursor != null && this.changeObserver != null)
				this.cursor.unregisterDataSetObserver(this.changeObserver);
			oldCursor = this.cursor;
			this.cursor = newCursor;
			boolean bValid = this.cursorValid = newCursor != null;
			if(bValid) {
				if(this.changeObserver != null)
					newCursor.registerDataSetObserver(this.changeObserver);
				// Unlike the constructor, a cursor without _id makes this throw
				// IllegalArgumentException, after the cursor has already been swapped in.
				idColumn = newCursor.getColumnIndexOrThrow("_id");
			} else {
				idColumn = -1;
			}
			notifyDataSetChanged();
		}
		return oldCursor;
	}

	public CursorRecyclerAdapter(Context context, Cursor cursor)
	{
		this.cursor = cursor;
		boolean flag =this. cursorValid = cursor != null;
        idColumn = flag ? cursor.getColumnIndex("_id") : -1;
        changeObserver = new CursorObserver();
		if(this.cursor != null)
			this.cursor.registerDataSetObserver(this.changeObserver);
	}

	@Override
	public long getItemId(int position) {
		// Gives 0 when the cursor is invalid or cannot move to the position.
		long result = 0L;
		if(this.cursorValid && this.cursor != null) {
			if(this.cursor.moveToPosition(position))
				result = cursor.getLong(this.idColumn);
		} 
		return result;
	}

	@Override
	public void onBindViewHolder(VH viewHolder, int position)
	{
		if(!this.cursorValid) 
			throw new IllegalStateException("this should only be called when the cursor is valid");
		
		if(!this.cursor.moveToPosition(position)) 
			throw new IllegalStateException((new StringBuilder()).append("couldn't move cursor to position ").append(position).toString());
		
		// el enlace de las filas asume un VideoSourceAdapter con sus VideoViewHolder
		VideoSourceAdapter adapter = (VideoSourceAdapter) this;
		VideoSourceAdapter.VideoViewHolder holder = (VideoSourceAdapter.VideoViewHolder) viewHolder;
		final String name = cursor.getString(cursor.getColumnIndex("name"));
		final String url = cursor.getString(cursor.getColumnIndex("url"));
		if (!TextUtils.isEmpty(name)) {
			holder.nameView.setText(name);
		} else {
			holder.nameView.setText(url);
		}
		holder.itemView.setOnClickListener(new ItemClickListener(adapter, holder));
		holder.itemView.setOnLongClickListener(new ItemLongClickListener(adapter, holder));
		File snapshot = TheApp.getSnapshotFile(url);
		// A new random signature on every bind gives Glide a new key each time, and with disk
		// caching off the snapshot file is read again, so a replaced snapshot shows up; if the
		// file cannot be loaded the placeholder is shown.
		Glide.with(adapter.context)
				.load(snapshot)
				.signature(new ObjectKey(UUID.randomUUID().toString()))
				.apply(new RequestOptions()
						.placeholder(R.drawable.placeholder).transform(DownsampleStrategy.CENTER_OUTSIDE, new CenterCrop())
						.error(R.drawable.placeholder)
						.dontAnimate()
						.diskCacheStrategy(DiskCacheStrategy.NONE)
				)
				.into(holder.thumbView);
	}

	/**
	 * Observador del cursor --> actualiza su validez y notifica los cambios
	 */
	public class CursorObserver extends DataSetObserver{
		
		public CursorObserver(){}
		
		 @Override
		 public void onChanged()
	        {
	            super.onChanged();
	            CursorRecyclerAdapter.this.cursorValid = true;
	            notifyDataSetChanged();
	        }

	        /**
	         *  al invalidarse el cursor --> notificar los nuevos cambios
	         */
	        @Override
	        public void onInvalidated()
	        {
	            super.onInvalidated();
	            CursorRecyclerAdapter.this.cursorValid = false;
	            notifyDataSetChanged();
	        }
	}

}
