/*
 * Keeps its own copy of the photo list, set by setup, and draws it through PhotoAdapter in a
 * four-column grid. Delete buttons change that list in place, and getPhotos exposes it. New photos
 * come back to the host activity's onActivityResult under requestCode and are never read here, so
 * a new list reaches this view only through setup or init.
 */
package com.zalnevo.c.internal.widget.photopicker.widget;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.zalnevo.c.R;
import com.zalnevo.c.internal.widget.photopicker.PhotoPicker;
import com.zalnevo.c.internal.widget.photopicker.PhotoPickerHelper;

import java.util.ArrayList;

/**
 * Grid of the photos picked so far. With action ACTION_SELECT each photo can be removed and, below
 * the maximum, a last cell adds more through PhotoPickerHelper; a tap on a photo opens the viewer.
 */
public class MultiPickResultView extends RecyclerView {

    public static final int ACTION_SELECT = 1;
    private static final int DEFAULT_MAX_COUNT = 9;

    private Activity activity;
    private ArrayList<String> photos = new ArrayList<>();
    private boolean editable;
    private int addResId;
    private int maxCount;
    private int requestCode;

    public MultiPickResultView(Context context) {
        this(context, null);
    }

    public MultiPickResultView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new GridLayoutManager(context, 4));
        setNestedScrollingEnabled(false);
    }

    public void init(Activity activity, int action, ArrayList<String> photos) {
        setup(activity, action, photos, R.drawable.ic_pick_add, DEFAULT_MAX_COUNT, PhotoPickerHelper.REQUEST_CODE);
    }

    public void setup(Activity activity, int action, ArrayList<String> photos, int addResId, int maxCount, int requestCode) {
        this.activity = activity;
        this.photos = photos == null ? new ArrayList<String>() : new ArrayList<>(photos);
        // Only ACTION_SELECT makes the grid editable; any other action shows the photos read-only.
        this.editable = action == ACTION_SELECT;
        this.addResId = addResId;
        this.maxCount = maxCount;
        this.requestCode = requestCode;
        setAdapter(new PhotoAdapter());
    }

    public ArrayList<String> getPhotos() {
        // This is the live list, not a copy, so deletions made in the grid show up here.
        return photos;
    }

    private class PhotoAdapter extends RecyclerView.Adapter<PhotoHolder> {

        private boolean hasAddCell() {
            // Example: editable, max 9 and 3 photos give 4 cells, the last one for adding; 9
            // photos, or an empty list, give no add cell.
            return editable && !photos.isEmpty() && photos.size() < maxCount;
        }

        @Override
        public int getItemCount() {
            return photos.size() + (hasAddCell() ? 1 : 0);
        }

        @Override
        public PhotoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new PhotoHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pick_result_photo, parent, false));
        }

        @Override
        public void onBindViewHolder(final PhotoHolder holder, int position) {
            // The add cell is always the one just past the last photo.
            if (position == photos.size()) {
                // A reused holder may have shown a photo, so its delete button is hidden here.
                holder.ivDelete.setVisibility(GONE);
                holder.ivPhoto.setImageResource(addResId);
                holder.ivPhoto.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The picker gets the current list and adds to it; its answer goes to the
                        // activity, not to this view.
                        PhotoPickerHelper.launch(activity, maxCount, photos, requestCode);
                    }
                });
                return;
            }
            Glide.with(getContext()).load(photos.get(position)).centerCrop().into(holder.ivPhoto);
            holder.ivPhoto.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time, since deletions move photos after
                    // binding.
                    PhotoPicker.builder().setPhotos(photos).setCurrentItem(holder.getAdapterPosition()).start(activity);
                }
            });
            holder.ivDelete.setVisibility(editable ? VISIBLE : GONE);
            holder.ivDelete.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    photos.remove(holder.getAdapterPosition());
                    // Rebinding every cell also brings the add cell back once the count drops
                    // below max.
                    notifyDataSetChanged();
                }
            });
        }
    }

    static class PhotoHolder extends ViewHolder {
        final ImageView ivPhoto;
        final ImageView ivDelete;

        PhotoHolder(View itemView) {
            super(itemView);
            ivPhoto = (ImageView) itemView.findViewById(R.id.iv_photo);
            ivDelete = (ImageView) itemView.findViewById(R.id.iv_delete);
        }
    }
}
