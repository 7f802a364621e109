// Stand-in for the image carousel library's ImageCarousel (not served by any registry): shows its items' images and captions in a plain horizontal row.
package org.imaginativeworld.whynotimagecarousel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class ImageCarousel extends FrameLayout {

    public final List<CarouselItem> items = new ArrayList<>();
    public final LinearLayout row;
    public int itemLayout;
    public int imageViewId;
    public CarouselType carouselType = CarouselType.BLOCK;
    public boolean showNavigationButtons = true;
    public boolean scaleOnScroll;
    public boolean showIndicator = true;
    public float scalingFactor;
    public boolean autoWidthFixing;
    public boolean autoPlay;
    public int autoPlayDelay;

    public ImageCarousel(Context context) {
        this(context, null);
    }

    public ImageCarousel(Context context, AttributeSet attrs) {
        super(context, attrs);
        HorizontalScrollView scroll = new HorizontalScrollView(context);
        row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        scroll.addView(row);
        addView(scroll, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Like the setters below it, this only stores the value. The stub draws no navigation buttons
     * or indicator, and never scales or auto-plays. It lays the items in a plain scrolling row,
     * unlike the library's paged carousel.
     */
    public void setShowNavigationButtons(boolean show) {
        showNavigationButtons = show;
    }

    public void setItemLayout(int layoutRes) {
        itemLayout = layoutRes;
    }

    public void setImageViewId(int id) {
        imageViewId = id;
    }

    public void setCarouselType(CarouselType type) {
        carouselType = type;
    }

    public void setScaleOnScroll(boolean scale) {
        scaleOnScroll = scale;
    }

    public void setShowIndicator(boolean show) {
        showIndicator = show;
    }

    public void setScalingFactor(float factor) {
        scalingFactor = factor;
    }

    public void setAutoWidthFixing(boolean fixing) {
        autoWidthFixing = fixing;
    }

    public void setAutoPlay(boolean play) {
        autoPlay = play;
    }

    public void setAutoPlayDelay(int delay) {
        autoPlayDelay = delay;
    }

    public void setData(List<CarouselItem> data) {
        items.clear();
        row.removeAllViews();
        addData(data);
    }

    public void addData(List<CarouselItem> data) {
        for (CarouselItem item : data) {
            items.add(item);
            row.addView(createItemView(item));
        }
    }

    private View createItemView(CarouselItem item) {
        LinearLayout cell = new LinearLayout(getContext());
        cell.setOrientation(LinearLayout.VERTICAL);
        ImageView image = null;
        if (itemLayout != 0) {
            View inflated = LayoutInflater.from(getContext()).inflate(itemLayout, cell, false);
            cell.addView(inflated);
            View found = imageViewId != 0 ? inflated.findViewById(imageViewId) : null;
            if (found instanceof ImageView) {
                image = (ImageView) found;
            }
        }
        if (image == null) {
            image = new ImageView(getContext());
            cell.addView(image);
        }
        if (item.getImageUrl() != null) {
            Glide.with(this).load(item.getImageUrl()).into(image);
        }
        if (item.getCaption() != null && item.getCaption().length() > 0) {
            TextView caption = new TextView(getContext());
            caption.setText(item.getCaption());
            cell.addView(caption);
        }
        return cell;
    }
}
