package com.prinovan.utils.merge_file

/**
 * Reports the progress of merging PDF files.
 */
interface MergeFilesListener {
    /**
     * Called when the merge has ended; path is the merged file's path.
     */
    fun resetValues(isPDFMerged: Boolean, path: String)

    fun mergeStarted()
}
