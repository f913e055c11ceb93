// Stand-in for the PolyV video SDK's image loader (com.easefun.polyvsdk.sub.auxilliary.cache.image),
// which cannot be had. The app only declares a field of this type and calls nothing on it.
package com.easefun.polyvsdk.sub.auxilliary.cache.image;

public class ImageLoader {
}
