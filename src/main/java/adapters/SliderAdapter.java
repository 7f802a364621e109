/*
 * Supplies pages to the image slider from a list of image URLs. The list set through renewItems
 * decides the page count, and each page's ImageView is filled by Glide from the URL at its
 * position. The list starts empty, so the slider shows no pages until renewItems is called.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.dralatro.pridemoney.R;
import com.smarteist.autoimageslider.SliderViewAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages of the dashboard banner slider, one image URL per page.
 */
public class SliderAdapter extends SliderViewAdapter<SliderAdapter.SliderViewHolder> {
    public Context context;
    public List<String> images = new ArrayList<>();

    public SliderAdapter(Context context) {
        this.context = context;
    }

    /**
     * The caller's list is kept by reference and not copied, so later changes to it are only seen
     * after another notify; a null list would make getCount throw.
     */
    public void renewItems(List<String> images) {
        this.images = images;
        notifyDataSetChanged();
    }

    @Override
    public SliderViewHolder onCreateViewHolder(ViewGroup parent) {
        // The item view is inflated without a parent, so the inflater applies no layout params
        // from a container here.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_image_slider_fixed_size_item_layout, null);
        return new SliderViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SliderViewHolder viewHolder, int position) {
        // Glide is bound to the constructor's context rather than the page view, so loads follow
        // that context's lifecycle; the position indexes straight into images.
        Glide.with(context).load(images.get(position)).into(viewHolder.imageView);
    }

    @Override
    public int getCount() {
        return images.size();
    }

    public class SliderViewHolder extends SliderViewAdapter.ViewHolder {
        public ImageView imageView;

        public SliderViewHolder(View itemView) {
            super(itemView);
            this.imageView = itemView.findViewById(R.id.image_view_image_slider);
        }
    }
}
