// Stand-in for the image carousel library's CarouselItem (not served by any registry): an image address and a caption.
package org.imaginativeworld.whynotimagecarousel;

public class CarouselItem {

    public final String imageUrl;
    public final String caption;

    public CarouselItem(String imageUrl) {
        this(imageUrl, null);
    }

    public CarouselItem(String imageUrl, String caption) {
        this.imageUrl = imageUrl;
        this.caption = caption;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getCaption() {
        return caption;
    }
}
