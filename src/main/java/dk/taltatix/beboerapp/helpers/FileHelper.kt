/*
 * Resolves content and file URIs to file-system paths, copies URI content into cache files, and
 * reads display names and MIME types. getRealPathFromUri chooses a lookup by document provider
 * authority or by URI scheme. For media, download and plain content URIs it passes the query to
 * getDataColumn. copyFileToCache names its file with getFileName, while saveContentToFile writes
 * into a file the caller supplies, such as one from createTempFile. No state is kept between
 * calls.
 */
package dk.taltatix.beboerapp.helpers

import android.content.ContentResolver
import android.content.ContentUris
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.os.Environment
import android.provider.DocumentsContract
import android.provider.MediaStore
import android.provider.OpenableColumns
import android.webkit.MimeTypeMap

import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException

import okio.BufferedSink
import okio.BufferedSource
import okio.buffer
import okio.sink
import okio.source

class FileHelper {
    companion object {
        /**
         * Returns null when no branch matches, when a lookup finds nothing, or for a non-primary
         * storage id. Document URIs are tested before the plain content scheme because document
         * URIs also use that scheme.
         */
        fun getRealPathFromUri(context: Context, uri: Uri): String? {
            var realPath: String? = null

            if (DocumentsContract.isDocumentUri(context, uri)) {
                val docId: String = DocumentsContract.getDocumentId(uri)
                if (isMediaDocument(uri)) {
                    // Media ids look like "image:42": the part before ':' picks the MediaStore
                    // table and the part after it is the _id used in the selection.
                    val docWithoutPrefix = docId.split(":")
                    val docType = docWithoutPrefix[0]
                    val mediaUri: Uri

                    // Any other type returns early with realPath, which is still null at this
                    // point.
                    mediaUri = when (docType) {
                        "image" -> MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                        "video" -> MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                        "audio" -> MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                        else -> return realPath
                    }

                    val selection = "_id=?"
                    val selectionArgs = arrayOf(docWithoutPrefix[1])
                    realPath = getDataColumn(context, mediaUri, selection, selectionArgs)

                } else if (isDownloadsDocument(uri)) {
                    val contentUri: Uri = Uri.parse("content://downloads/public_downloads")
                    // The document id is parsed as a Long row id, so a non-numeric id throws
                    // NumberFormatException, which this method does not catch.
                    val downloadUri: Uri = ContentUris.withAppendedId(contentUri, java.lang.Long.valueOf(docId).toLong())
                    realPath = getDataColumn(context, downloadUri, null, null)

                } else if (isExternalStorageDocument(uri)) {
                    val docWithoutPrefix = docId.split(":")

                    // Only "primary" ids are mapped. For example, "primary:docs/a.pdf" becomes
                    // "<external storage root>/docs/a.pdf". Other volumes give null.
                    if (docWithoutPrefix.size >= 2 && "primary".equals(
                            docWithoutPrefix[0],
                            ignoreCase = true
                        )
                    ) {
                        realPath = Environment.getExternalStorageDirectory()
                            .toString() + "/" + docWithoutPrefix[1]
                    }
                }
            } else if ("content".equals(uri.getScheme(), ignoreCase = true)) {
                realPath = getDataColumn(context, uri, null, null)
            } else if ("file".equals(uri.getScheme(), ignoreCase = true)) {
                realPath = uri.getPath()
            }

            return realPath
        }

        private fun isMediaDocument(uri: Uri): Boolean {
            return "com.android.providers.media.documents" == uri.getAuthority()
        }

        private fun isDownloadsDocument(uri: Uri): Boolean {
            return "com.android.providers.downloads.documents" == uri.getAuthority()
        }

        private fun isExternalStorageDocument(uri: Uri): Boolean {
            return "com.android.externalstorage.documents" == uri.getAuthority()
        }

        /**
         * Reads the DATA column from the first row only. A null cursor, an empty result or any
         * exception gives null, and finally closes the cursor on every path.
         */
        fun getDataColumn(
            context: Context, uri: Uri,
            selection: String?, selectionArgs: Array<String>?
        ): String? {
            var cursor: Cursor? = null
            val column = MediaStore.Images.Media.DATA
            val projection = arrayOf(column)
            var path: String? = null
            try {
                cursor = context.getContentResolver()
                    .query(uri, projection, selection, selectionArgs, null)
                if (cursor != null && cursor.moveToFirst()) {
                    val column_index: Int = cursor.getColumnIndexOrThrow(column)
                    path = cursor.getString(column_index)
                }
            } catch (e: Exception) {
            } finally {
                if (cursor != null) {
                    cursor.close()
                }
            }
            return path
        }

        /**
         * Creates an empty cache file with name as its prefix and, since the suffix is null,
         * ".tmp" as its suffix. An IOException is printed and gives null; a prefix shorter than
         * three characters throws IllegalArgumentException, which is not caught.
         */
        fun createTempFile(context: Context, name: String): File? {
            var tempFile: File? = null
            try {
                tempFile = File.createTempFile(name, null, context.cacheDir)
            } catch (e: IOException) {
                e.printStackTrace()
            }

            return tempFile
        }

        /**
         * Streams every byte from uri into file through Okio buffers, overwriting the file, and
         * use closes the sink before the source. A FileNotFoundException or IOException gives
         * null, while a null input stream throws at !! and escapes the catches.
         */
        fun saveContentToFile(contentResolver: ContentResolver, uri: Uri, file: File): File? {
            try {
                val inputStream = contentResolver.openInputStream(uri)!!
                val inputSource: BufferedSource = inputStream.source().buffer()
                inputSource.use {
                    val outputSink: BufferedSink = file.sink().buffer()
                    outputSink.use {
                        outputSink.writeAll(inputSource)
                    }
                }
            } catch (e: FileNotFoundException) {
                e.printStackTrace()
                return null
            } catch (e: IOException) {
                e.printStackTrace()
                return null
            }

            return file
        }

        /**
         * Returns DISPLAY_NAME from the first row, and returns "" only when the query yields a
         * null cursor.
         */
        fun getFileName(context: Context, fileUri: Uri): String {
            val cursor = context.getContentResolver().query(fileUri, null, null, null, null)

            if (cursor != null) {
                val nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                cursor.moveToFirst()
                val name = cursor.getString(nameIndex)
                cursor.close()
                return name
            }

            return ""
        }

        /**
         * Copies uri's bytes into the cache directory under the last path segment of its display
         * name, overwriting any file with that name. File(name).name drops directory parts, so
         * "a/b.pdf" becomes "b.pdf".
         */
        fun copyFileToCache(context: Context, uri: Uri): File {
            val cacheDir = context.getCacheDir()
            val cacheFile = File(cacheDir, File(getFileName(context, uri)).name)
            // A name such as ".." resolves to cacheDir's parent, whose canonical parent is not
            // cacheDir, so the copy is refused with IOException.
            if (cacheFile.canonicalFile.parentFile != cacheDir.canonicalFile) {
                throw IOException("Invalid file name")
            }
            // The descriptor, input stream and output stream are each closed by use, even when the
            // copy fails.
            val parcelFileDescriptor = context.contentResolver.openFileDescriptor(uri, "r", null)!!
            parcelFileDescriptor.use {
                val fileDescriptor = parcelFileDescriptor.fileDescriptor
                val inputStream = FileInputStream(fileDescriptor)
                inputStream.use {
                    FileOutputStream(cacheFile).use { outputStream ->
                        inputStream.copyTo(
                            outputStream
                        )
                    }
                }
            }

            return cacheFile
        }

        /**
         * The result is null when url yields no extension MimeTypeMap knows.
         */
        fun getMimeType(url: String?) : String? {
            var type: String? = null
            val extension: String? = MimeTypeMap.getFileExtensionFromUrl(url)
            if (extension != null) {
                type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension)
            }
            return type
        }
    }
}
