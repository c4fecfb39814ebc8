package app.util

import android.content.Context
import android.net.Uri
import java.io.File

/** The Uri to write a file at a path (Android 9 and older, where DCIM is written directly). */
object FileUriUtil {

    fun getUriFromPath(context: Context, path: String): Uri? = Uri.fromFile(File(path))
}
