/*
 * Declares an empty subclass of BasePlatRepository that adds no members.
 */
package com.hyphenate.easeui.location.viewmodel;

import com.melsaza.basecomponent.api.repository.BasePlatRepository;

public class LocationRepository extends BasePlatRepository {
}
