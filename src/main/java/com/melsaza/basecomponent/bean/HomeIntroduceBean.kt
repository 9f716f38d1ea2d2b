/*
 * Groups two lists of RecommendLawerHomeBean, one per recommendation category, both non-null.
 */
package com.melsaza.basecomponent.bean

data class HomeIntroduceBean(
    val dutylawyerlist: List<RecommendLawerHomeBean>,
    val psychologistlist: List<RecommendLawerHomeBean>
)
