// Stand-in for Matisse 0.5 (com.zhihu.matisse.engine.ImageEngine): the image loader Matisse's grid
// would use. The platform picker draws its own thumbnails, so nothing is called on it.
package com.zhihu.matisse.engine;

public interface ImageEngine {
}
