/*
 * Uploads the given file through the view model's chat repository and returns the resulting image
 * data when invoked.
 */
package com.hyphenate.easeui.jveaseui.viewmodel

import com.melsaza.basecomponent.bean.ImgDataBean
import java.io.File

internal class ImageUploadFetcher2(
    private val viewModel: ChatViewModel,
    private val file: File,
) {
    suspend operator fun invoke(): ImgDataBean {
        return viewModel.chatRepository.uploadFile(file)
    }
}
