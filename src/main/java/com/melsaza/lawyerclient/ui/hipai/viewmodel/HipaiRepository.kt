/*
 * Empty repository subclass that adds nothing to BaseRepository.
 */
package com.melsaza.lawyerclient.ui.hipai.viewmodel

import com.melsaza.basecomponent.base.BaseRepository

class HipaiRepository : BaseRepository() {
}
