/*
 * Factory that builds a new BookViewModel on every invocation.
 */
package com.hyphenate.easeui.jveaseui

import com.hyphenate.easeui.jveaseui.book.viewmodel.BookViewModel

object CreateBookViewModel : () -> BookViewModel {
    override fun invoke(): BookViewModel = BookViewModel()
}
