/*
 * Bundles a lawyer's detail record with nested info, firm and honor lists; every property has a
 * default, so a no-argument instance can be built.
 */
package com.melsaza.basecomponent.bean

data class LawyerDetail(
        val goodEvaluate:Int = 0,
        val isGoodLawyer:Int = 0,
        var lawyer:LawyerInfo = LawyerInfo(),
        var psychology:LawyerInfo = LawyerInfo(),
        var export:LawyerInfo = LawyerInfo(),
        val rlawfirm:Rlawfirm = Rlawfirm(),
        val rlawfirmimgs:List<Rlawfirmimg> = emptyList(),
        val rlawfirmrongyus:List<RlawFimHonor> = emptyList(),
        val rlawyerrongyus:List<LawyerHonor> = emptyList(),
        val rlawyerextend: Rlawyerextend = Rlawyerextend(),
        val serverTime:Int = 0,
        val zconsultCount:Int = 0
) {
    /**
     * The property's JVM getter is already named isGoodLawyer(), so this function needs a
     * different JVM name to avoid a signature clash.
     */
    @JvmName("isGoodLawyerCall") fun isGoodLawyer() = isGoodLawyer
}
