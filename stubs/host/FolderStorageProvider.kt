package host

import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.os.ParcelFileDescriptor
import android.provider.DocumentsContract
import android.provider.MediaStore
import android.webkit.MimeTypeMap
import java.io.File
import java.io.FileNotFoundException

/**
 * Stand-in for two providers of the device that Robolectric lacks: the media store ("media") and
 * the external-storage documents provider (the folder picked in settings). It keeps the files in
 * the external-storage folder: a media row is a file under its RELATIVE_PATH, a document id
 * "primary:<path>" is the file at that path. Registered by the tests and by the start.
 */
class FolderStorageProvider : ContentProvider() {

    private val root get() = Environment.getExternalStorageDirectory()

    /** The media store's rows: id to file. */
    private val media = HashMap<Long, File>()

    override fun onCreate() = true

    override fun insert(uri: Uri, values: ContentValues?): Uri {
        val dir = File(root, values!!.getAsString(MediaStore.MediaColumns.RELATIVE_PATH) ?: Environment.DIRECTORY_MOVIES)
        val file = File(dir, values.getAsString(MediaStore.MediaColumns.DISPLAY_NAME))
        dir.mkdirs()
        file.createNewFile()
        val id = media.size + 1L
        media[id] = file
        return ContentUris.withAppendedId(uri, id)
    }

    /** IS_PENDING is the only column the app updates; a file is visible here either way. */
    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?) =
        if (file(uri).exists()) 1 else 0

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?) =
        if (file(uri).delete()) 1 else 0

    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, selectionArgs: Array<out String>?, sortOrder: String?): Cursor {
        val file = file(uri)
        val columns = projection ?: arrayOf(MediaStore.MediaColumns.DISPLAY_NAME, MediaStore.MediaColumns.SIZE)
        val cursor = MatrixCursor(columns)
        if (file.exists()) {
            cursor.addRow(columns.map {
                when (it) {
                    MediaStore.MediaColumns.DISPLAY_NAME -> file.name
                    MediaStore.MediaColumns.SIZE -> file.length()
                    else -> null
                }
            })
        }
        return cursor
    }

    override fun getType(uri: Uri): String? =
        MimeTypeMap.getSingleton().getMimeTypeFromExtension(file(uri).extension.lowercase())

    override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor =
        ParcelFileDescriptor.open(file(uri), ParcelFileDescriptor.parseMode(mode))

    /** DocumentsContract.createDocument comes as this call: a new file in the parent document. */
    override fun call(method: String, arg: String?, extras: Bundle?): Bundle? {
        if (method != "android:createDocument") {
            return super.call(method, arg, extras)
        }
        @Suppress("DEPRECATION")
        val parent = extras!!.getParcelable<Uri>("uri")!!
        val id = DocumentsContract.getDocumentId(parent) + "/" + extras.getString(DocumentsContract.Document.COLUMN_DISPLAY_NAME)
        if (!document(id).createNewFile()) {
            throw FileNotFoundException(id)
        }
        return Bundle().apply { putParcelable("uri", DocumentsContract.buildDocumentUriUsingTree(parent, id)) }
    }

    private fun file(uri: Uri): File =
        if (uri.authority == MediaStore.AUTHORITY) media[ContentUris.parseId(uri)] ?: throw FileNotFoundException(uri.toString())
        else document(DocumentsContract.getDocumentId(uri))

    private fun document(id: String) = File(root, id.substringAfter(':'))
}
