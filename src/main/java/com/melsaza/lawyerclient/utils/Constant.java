/*
 * Fixed web addresses in pairs: each _LINK constant holds a page address and the _ICON with the
 * same prefix holds a matching .png image address.
 */
package com.melsaza.lawyerclient.utils;

public class Constant {

    /**
     * Only the shared name prefix ties a _LINK to its _ICON, so adding or renaming an entry means
     * changing both constants together.
     */
    public static final String LITIGATION_COSTS_LINK = "https://www.cnado.com";

    /**
     * These are compile-time constants, so Java inlines their values into the classes that use
     * them; those classes must be rebuilt after a value changes.
     */
    public static final String LITIGATION_COSTS_ICON = "https://s1.imagehub.cc/images/2023/11/30/dc90fa0b3773b894fd0c725e90354492.png";

    public static final String CORPORATE_CREDIT_LINK = "https://js.gsxt.gov.cn/index.html";

    public static final String CORPORATE_CREDIT_ICON = "https://s1.imagehub.cc/images/2023/11/30/de02031760fc29c092412d85ac33ed16.png";

    public static final String LOAN_INTEREST_LINK = "https://daikuan.bmcx.com";

    public static final String LOAN_INTEREST_ICON = "https://s1.imagehub.cc/images/2023/11/30/9c2c308c5b78872429f14aad2f732330.png";

    public static final String PERSON_SUBJECT_EXECUTION_LINK = "http://zxgk.court.gov.cn/zhzxgk/";

    public static final String PERSON_SUBJECT_EXECUTION_ICON = "https://s1.imagehub.cc/images/2023/11/30/9add129ed479c8fe724274fa4c573bae.png";

    public static final String DEFAULT_EXECUTOR_LINK = "http://zxgk.court.gov.cn/shixin/";

    public static final String DEFAULT_EXECUTOR_ICON = "https://s1.imagehub.cc/images/2023/11/30/d8fc3b4c09e9a32caeb30c42d892d17b.png";

    public static final String LAWS_AND_REGULATIONS_LINK = "http://www.gov.cn/zhengce/zc_flfg.htm";

    public static final String LAWS_AND_REGULATIONS_ICON = "https://s1.imagehub.cc/images/2023/11/30/62ca17c2794f7bebc0d5b0ce1f221b55.png";

    /**
     * The query string is part of the value, so an edit must keep it whole.
     */
    public static final String DAY_COUNT_LINK = "http://riqi.wjccx.com/?fK9191=.xls7636121";

    public static final String DAY_COUNT_ICON = "https://s1.imagehub.cc/images/2023/11/30/b55f434baafd0be0af378b4ef483a32c.png";

    public static final String JUDGMENT_DOCUMENTS_LINK = "https://wenshu.court.gov.cn/";

    public static final String JUDGMENT_DOCUMENTS_ICON = "https://s1.imagehub.cc/images/2023/11/30/e3d1ff09580577af3e1367dd02ab92e2.png";
}
