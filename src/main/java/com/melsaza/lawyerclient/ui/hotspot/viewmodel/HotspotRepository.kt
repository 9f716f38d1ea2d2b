/*
 * Empty repository for the hotspot screen that only inherits BaseRepository.
 */
package com.melsaza.lawyerclient.ui.hotspot.viewmodel

import com.melsaza.basecomponent.base.BaseRepository

class HotspotRepository:BaseRepository() {
}
