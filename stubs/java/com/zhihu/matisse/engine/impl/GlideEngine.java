// Stand-in for Matisse 0.5 (com.zhihu.matisse.engine.impl.GlideEngine): the Glide-backed
// ImageEngine; see ImageEngine.
package com.zhihu.matisse.engine.impl;

import com.zhihu.matisse.engine.ImageEngine;

public class GlideEngine implements ImageEngine {
}
