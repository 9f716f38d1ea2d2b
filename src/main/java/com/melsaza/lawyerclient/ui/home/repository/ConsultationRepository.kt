/*
 * Adds no calls; only inherits BasePlatRepository's request helpers.
 */
package com.melsaza.lawyerclient.ui.home.repository

import com.melsaza.basecomponent.api.repository.BasePlatRepository

class ConsultationRepository : BasePlatRepository() {
}
