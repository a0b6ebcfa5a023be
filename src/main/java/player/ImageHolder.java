/*
 * Holds an ImageLoadTarget for the photo tap listeners; the int argument is not stored.
 */
package player;

public final class ImageHolder {
    public final ImageLoadTarget target;

    public ImageHolder(ImageLoadTarget target, int i) {
        this.target = target;
    }
}
