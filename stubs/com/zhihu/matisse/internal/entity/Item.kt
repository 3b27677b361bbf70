// Stand-in for Matisse (not served): one image of the device.
package com.zhihu.matisse.internal.entity

import android.net.Uri

class Item(val uri: Uri, val mimeType: String, val size: Long)
