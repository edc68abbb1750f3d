/*
 * Shows a fixed terms-of-service document inside a support-library fragment. When the fragment's
 * view is created, it inflates a layout and finds the WebView in it. It then wraps a long HTML
 * body in a small page template with String.format and hands the result to the WebView as inline
 * data. The content comes only from string literals in this class, and the saved-state bundle is
 * never read. The inflated root view is kept in a field and returned to the fragment framework,
 * which attaches it to the host container.
 */
package food.coffee.iyangar.food;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

/**
 * A fragment that takes no arguments and makes no calls to its host; its only job is to supply a
 * view. Because it extends the support-library Fragment, its host must manage fragments through
 * the support library, for example a FragmentActivity. The framework also needs a public
 * no-argument constructor so it can recreate the fragment after a configuration change, and the
 * implicit default constructor provides one.
 */
public class Termsandconditions extends Fragment {
    /**
     * Root of the inflated layout. It is reassigned on every onCreateView call and is the same
     * object that call returns, so it always points at the most recently created view hierarchy.
     * Before the first call it is null.
     */
    View rootview;
    /**
     * The WebView found inside rootview under the id webView, reassigned together with rootview so
     * both refer to the same hierarchy. If the layout lacked that id, the lookup would give null
     * and the later loadData call would throw inside the try block.
     */
    WebView wv;



    /**
     * Builds the fragment's UI in four steps: inflate the layout, look up the WebView, compose the
     * HTML page and load it. The framework may call this more than once during the fragment's
     * life, for example when the fragment returns from the back stack with a fresh view. Each call
     * redoes every step from scratch, because nothing about the page is cached between calls, and
     * savedInstanceState is not consulted.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // The third argument, false, tells the inflater to use container only for layout
        // parameters and not to add the new view to it. The fragment framework adds the returned
        // view itself. Attaching it here as well would make the framework's later add fail,
        // because a view can have only one parent. container may be null, and inflation still
        // works then, but no parent layout parameters are applied.
        rootview = inflater.inflate(R.layout.fragment_termsandconditions, container, false);
        // findViewById returns a plain View, so the cast is needed before loadData can be called.
        // The lookup is done on rootview rather than on the activity, because at this point the
        // fragment's views are not yet attached to the activity's hierarchy.
        wv = (WebView)rootview.findViewById(R.id.webView);
        // The try block covers both composing the page and loading it. Any exception raised there,
        // such as a null WebView or a malformed format pattern, is caught by the empty handler
        // below. Execution then continues to the return, so the fragment still shows its layout,
        // just without the document.
        try {
            // Page template with exactly one %s slot, which String.format fills with the body
            // below; the inline style justifies the whole body. Because this string is the format
            // pattern, a literal percent sign added to the template itself would have to be
            // written as %%, or String.format would treat it as a conversion. Text inside the body
            // is not subject to that rule, since it enters as an argument.
            String MyHtmlString ="<html><body style=\"text-align:justify\"> %s </body></Html>" ;

            String sum= "<b><font color=\"red\">TERMS OF SERVICE-SAMPLE FOODS CORPORATION (henceforth SFC)</b></font>\n" +
                    "<p>Last updated on\u00a0NOVEMBER 28th, 2015\n" +
                    "</p>\n" +
                    "<p>1. Acceptance of terms\n" +
                    "</p>\n" +
                    "<p>Thank you for using Sfc. These Terms of Service (the “Terms”) are intended to make you aware of your legal rights and responsibilities with respect to your access to and use of the Sfc website at www.samplefoods.example (the “Site”) and any related mobile or software applications including but not limited to delivery of information via the website whether existing now or in the future that link to the Terms (collectively, the “Services”)." +
                    "</p>\n" +
                    "<p>These Terms are effective for all existing and future Sfc user accounts .\n" +
                    "</p>\n" +
                    "<p>Please carefully read these Terms. By accessing or using the Site, you are agreeing to these Terms and concluding a legally binding contract with Sample Foods Corporation. You may not use the Services if you do not accept the Terms or unable to be bound by the Terms. Your use of the Site is at your own risk; including the risk that you might be exposed to content that is objectionable, or otherwise inappropriate.\n" +
                    "</p>\n" +
                    "<p>In order to use the Services, you must first agree to the Terms. You can accept the Terms by\n" +
                    "Clicking to accept or agree to the Terms, where it is made available to you by Sfc in the user interface for any particular Service; or Actually using the Services. In this case, you understand and agree that Sfc will treat your use of the Services as acceptance of the Terms from that point onwards.\n" +
                    "</p>\n" +
                    "<p>2. Definitions\n" +
                    "</p>\n" +
                    "<p>User\n" +
                    "\n" +
                    "" +
                    "</p>\n" +
                    "<p>\"User\" or \"You\" or \"Your\" refers to you, as a user of the Services. A user is someone who accesses or uses the Services for the purpose of sharing, displaying, hosting, publishing, transacting, or uploading information or views or pictures and includes other persons jointly participating in using the Services including without limitation a user having access to ‘E-dly” App." +
                    "</p>\n" +
                    "<p>Content\n" +
                    "</p>\n" +
                    "" +
                    "<p>3. Eligibility to use the services" +
                    "</p>\n" +
                    "" +
                    "<p>You hereby represent and warrant that you are at least eighteen (18) years of age or above and are fully able and competent to understand and agree the terms, conditions, obligations, affirmations, representations, and warranties set forth in these Terms." +
                    "</p>\n" +
                    "" +
                    "<p>Compliance with Laws. You are responsible for complying with all laws and regulations in the country in which you live when you access and use the Services. You agree to use the Services only in compliance with these Terms and applicable law, and in a manner that does not violate our legal rights or those of any third party(ies).\n" +
                    "</p>\n" +
                    "<p>4. Modification of the terms\n" +
                    "</p>\n" +
                    "<p>Sfc may vary or amend or change or update these Terms, from time to time entirely at its own discretion. You shall be responsible for checking these Terms from time to time and ensure continued compliance with these Terms. Your use of Site after any such amendment or change in the Terms shall be deemed as your express acceptance to such amended/changed terms and you also agree to be bound by such changed/amended Terms.\n" +
                    "</p>\n" +
                    "<p>5. Translation and Transliteration of the terms.\n" +
                    "</p>\n" +
                    "<p>Sfc may provide a translation of the English version of the Terms into other languages. You understand and agree that any translation of the Terms into other languages is only for your convenience and that the English version shall govern the terms of your relationship with Sfc. Furthermore, if there are any inconsistencies between the English version of the Terms and its translated version, the English version of the Terms shall prevail over others.\n" +
                    "</p>\n" +
                    "" +
                    "<p> 6. Provision of the services being offered by sfc" +
                    "</p>\n" +
                    "<p>Sfc is constantly evolving in order to provide the best possible experience and information to its users. You acknowledge and agree that the form and nature of the Services which Sfc provides may require effecting certain changes in it, therefore Sfc reserves the right to suspend/cancel, or discontinue any or all products or services at any time without notice, make modifications and alterations in any or all of its contents, products and services contained on the site without any prior notice.\n" +
                    "</p>\n" +
                    "<p>We, the software, or the software application store that makes the software available for download may include functionality to automatically check for updates or upgrades to the software. Unless your device, its settings, or computer software does not permit transmission or use of upgrades or updates, you agree that we, or the applicable software or software application store, may provide notice to you of the availability of such upgrades or updates and automatically push such upgrade or update to your device or computer from time-to-time. You may be required to install certain upgrades or updates to the software in order to continue to access or use the Services, or portions thereof (including upgrades or updates designed to correct issues with the Services). Any updates or upgrades provided to you by us under the Terms shall be considered part of the Services.\n" +
                    "</p>\n" +
                    "<p>You acknowledge and agree that if Sfc disables access to your account, you may be prevented from accessing the Services, your account details or any files or other content, which is contained in your account.\n" +
                    "</p>\n" +
                    "<p>You acknowledge and agree that while Sfc may not currently have set a fixed upper limit on the number of transmissions you may send or receive through the Services, Sfc may set such fixed upper limits at any time, at Sfc's discretion.\n" +
                    "</p>\n" +
                    "<p>By using Sfc's Services you agree to the following disclaimer: The Content on these Services is for informational purposes only. Sfc disclaims any liability for any information that may have become outdated since the last time the particular piece of information was updated. Sfc reserves the right to make changes and corrections to any part of the Content on these Services at any time without prior notice. Sfc does not guarantee the availability of all menu items at any given point of time. Unless stated otherwise, all pictures and information contained on these Services are believed to be owned by or licensed to Sfc. Please email a takedown request (by using the “Contact Us” link on the home page) to the webmaster if you are the copyright owner of any Content on these Services and you think the use of the above material violates Your copyright in any way. Please indicate the exact URL of the webpage in your request. All images shown here have been digitized by Sfc. No other party is authorized to reproduce or republish these digital versions in any format whatsoever without the written permission of Sfc.\n" +
                    "</p><p>Sfc reserves the right to charge subscription and/or membership fees from a user, by giving reasonable prior notice, in respect of any product, service or any other aspect of this site anytime in future.\n" +
                    "</p>\n" +
                    "" +
                    "<p>  Others Terms</p>\n" +
                    "<p>You agree to use the Services only for purposes that are permitted by (a) the Terms and (b) any applicable law, regulation or generally accepted practices or guidelines in the relevant jurisdictions</p>\n" +
                    "<p>You agree to use the data owned by Sfc (as available on the Services or through any other means like API etc.) only for personal use/purposes and not for any commercial use unless agreed to by/with Sfc in writing.\n" +
                    "</p>\n" +
                    "<p>You agree not to access (or attempt to access) any of the Services by any means other than the interface that is provided by Sfc, unless you have been specifically allowed to do so, by way of a separate agreement with Sfc. You specifically agree not to access (or attempt to access) any of the Services through any automated means (including use of scripts or web crawlers) and shall ensure that you comply with the instructions set out in any robots.txt file present on the Services.\n" +
                    "</p>\n" +
                    "<p>You agree that you will not engage in any activity that interferes with or disrupts the Services (or the servers and networks which are connected to the Services). You shall not delete or revise any material or information posted by any other User(s), shall not engage in spamming, including but not limited to any form of emailing, posting or messaging that is unsolicited.\n" +
                    "</p>\n" +
                    "<p> 7. Content\n" +
                    "</p>\n" +
                    "<p> Ownership of Sfc Content and Proprietary Rights\n" +
                    "</p>\n" +
                    "<p>We are the sole and exclusive copyright owners of the Services and our Content. We also exclusively own the copyrights, trademarks, service marks, logos, trade names, trade dress and other intellectual and proprietary rights throughout the world (the “IP Rights”) associated with the Services and Our Content, which may be protected by copyright, patent, trademark and other applicable intellectual property and proprietary rights and laws. You acknowledge that the Services contain original works and have been developed, compiled, prepared, revised, selected, and arranged by us and others through the application of methods and standards of judgment developed and applied through the expenditure of substantial time, effort, and money and constitutes valuable intellectual property of us and such others. You further acknowledge that the Services may contain information which is designated as confidential by Sfc and that you shall not disclose such information without Sfc's prior written consent.\n" +
                    "</p>\n" +
                    "<p>You agree to protect our proprietary rights and during and after the term of this agreement and to comply with all reasonable written requests made by us or otherwise to protect contractual, statutory, and common law rights in the Services. You acknowledge and agree that Sfc own all legal right, title and interest in and to the Services, including any IP Rights which subsist in the Services (whether those rights happen to be registered or not, and wherever in the world those rights may exist). You further acknowledge that the Services may contain information which is designated as confidential by Sfc and that you shall not disclose such information without Sfc's prior written consent. Unless you have agreed otherwise in writing with Sfc, nothing in the Terms gives you a right to use any of Sfc's trade names, trademarks, service marks, logos, domain names, and other distinctive brand features.\n" +
                    "</p>\n" +
                    "<p>You agree not to use any framing techniques to enclose any trademark or logo or other proprietary information of Sfc; or remove, conceal or obliterate any copyright or other proprietary notice or source identifier, including without limitation, the size, color, location or style of any proprietary mark(s). Any infringement shall lead to appropriate legal proceedings against you at appropriate forum for seeking all available/possible remedies under applicable laws of the country of violation. You cannot modify, reproduce, publicly display or exploit in any form or manner whatsoever any of the Sfc’s content in whole or in part except as expressly authorized by Sfc.\n" +
                    "</p>" +
                    "<p> Your License to Sfc Content:\n" +
                    "</p>\n" +
                    "<p>We grant you a personal, limited, non-exclusive and non-transferable license to access and use the Services only as expressly permitted in these Terms. You shall not use the Services for any illegal purpose or in any manner inconsistent with these Terms. You may use information made available through the Services solely for your personal, non-commercial use. You agree not to use, copy, display, distribute, modify, broadcast, translate, reproduce, reformat, incorporate into advertisements and other works, sell, promote, create derivative works, or in any way exploit or allow others to exploit any of Sfc Content in whole or in part except as expressly authorized by us. Except as otherwise expressly granted to you in writing, we do not grant you any other express or implied right or license to the Services, Sfc Content or our IP Rights.\n" +
                    "</p>\n" +
                    "<p>Any violation by you of the license provisions contained in this Section may result in the immediate termination of your right to use the Services, as well as potential liability for copyright and other IP Rights infringement depending on the circumstances.\n" +
                    "</p>\n" +
                    "<p>8. Content guidelines and privacy policy\n" +
                    "</p>\n" +
                    "<p><b>Content Guidelines\n" +
                    "</p>\n" +
                    "" +
                    "<p>You represent that you have read, understood and agreed to our Guidelines and Polices\u00a0related to Content.\n" +
                    "</p>\n" +
                    "<p> Privacy Policy</p>\n" +
                    "<p>You represent that you have read understood and agreed to ourPrivacy Policy. Please note that we may disclose information about you to third parties or government authorities if we believe that such a disclosure is reasonably necessary to (i) take action regarding suspected illegal activities; (ii) enforce or apply our Terms and Privacy Policy; (iii) comply with legal process or other government inquiry other legal process/notice served on us; or (iv) protect our rights, reputation, and property, or that of our users.\n" +
                    "</p>\n" +
                    "<p>9. User feedback\n" +
                    "</p>\n" +
                    "<p>If you share or send any ideas, suggestions, changes or documents (\"Feedback\"), you agree that (i) your feedback does not contain the confidential, secretive or proprietary information of third parties, (ii) Sfc is under no obligation of confidentiality with respect to such Feedback, (iii) Sfc may have already received similar Feedback from some other user or it may be under consideration or in development, and (iv) By providing the Feedback, you grant us a binding, non-exclusive, royalty-free, perpetual, global license to use, modify, develop, publish, distribute and sublicense the Feedback, and you irrevocably waive, against Sfc and its users any claims/assertions, whatsoever of any nature, with regard to such Feedback.\n" +
                    "</p>\n" +
                    "<p>10. Advertising\n" +
                    "</p>\n" +
                    "<p>Some of the Services are supported by advertising revenue and may display advertisements and promotions. These advertisements may be targeted to the content of information stored on the Services, queries made through the Services or other information. The manner, mode and extent of advertising by Sfc on the Services are subject to change without specific notice to you. In consideration for Sfc granting you access to and use of the Services, you agree that Sfc may place such advertising on the Services.\n" +
                    "</p>\n" +
                    "<p>Part of the site may contain advertising information or promotional material or other material submitted to Sfc by third parties. Responsibility for ensuring that material submitted for inclusion on the Site or mobile apps complies with applicable international and national law is exclusively on the party providing the information/material. Your correspondence or business dealings with, or participation in promotions of, advertisers other than Sfc found on or through the Site and or mobile apps, including payment and delivery of related goods or services, and any other terms, conditions, warranties or representations associated with such dealings, shall be solely between you and such advertiser. Sfc will not be responsible or liable for any error or omission, inaccuracy in advertising material or any loss or damage of any sort incurred as a result of any such dealings or as a result of the presence of such other advertiser(s) on the Site and mobile apps.\n" +
                    "</p>\n" +
                    "<p>11. Terms & conditions for online food ordering services\n" +
                    "</p>\n" +
                    "<p>Sfc through their E-dly APP control and deliver the orders placed through online. The APP is real time and ensures that the order done online is delivered excepting under circumstances which is beyond the control of SFC. The Orders so placed online E-dly APP cannot be modified or cancelled unless is accepted by SFC and the user is bound to pay an accepted order whether or not they use the services or products.\n" +
                    "</p>\n" +
                    "<p>Please note that some of the food may be suitable for certain ages only. You should check the dish you are ordering and read its description, if provided, prior to placing your order. Sfc shall not be liable in the event food ordered by you does not meet your dietary or any other requirements and restrictions.\n" +
                    "</p>\n" +
                    "<p>While placing an order you shall be required to provide certain details. You agree to take particular care when providing these details and warrant that these details are accurate and complete at the time of placing an ordering. By providing these details, you express your acceptance to Sfc’s terms and privacy policies.\n" +
                    "</p>\n" +
                    "<p>The total price for food delivery ordered, including delivery charges and other charges, will be displayed on the App when you place your order. You have the option of paying by Cash on Delivery or through Online using Online payment tool.\n" +
                    "</p>\n" +
                    "<p>Delivery periods quoted at the time of ordering are approximate only, and may vary depending on situations, however SFC will ensure that we meet deadlines.\n" +
                    "</p>\n" +
                    "<p>12. Reward Points (Dosa Points)\n" +
                    "</p>\n" +
                    "<p>Sfc has launched a reward or loyalty point scheme called “Dosa Points” for the users who use the online tool for ordering food items. This is purely a reward point scheme as used by many stores across to lure their customers and in no way this guarantee a prize or payment waiver for the users, and users cannot claim the reward point or claim the encashment as a matter of right unless approved by SFC. SFC has pre fixed Dosa Points for each of the item they order online calculating various parameters which will affect the profitability of SFC and user in no way is empowered to debate on the same and is the prerogative of SFC. The Dosa points can be exchanged for goods or services offered by SFC once the ceiling as prescribed from time to time to encash the Dosa Points. SFC has the right to revise the Dosa Point ceiling for encashment or for exchange of services at a given point of time and also fully or wholly cancel the reward point scheme anytime during the currency of operation. Under the circumstances of SFC cancelling the reward point scheme the Users doesn’t have any right or claim over the points so accrued and the accrued Dosa Points cease to exist immediately upon cancellation of the loyalty scheme. It is the sole discretion of SFC to run or cancel the reward points scheme at any time without prior notice.\n" +
                    "</p>\n" +
                    "<p>13. Disclaimer of warranties, limitation of liability, and indemnification\n" +
                    "</p>\n" +
                    "<p>Disclaimer of Warranties" +
                    "</p>\n" +
                    "<p>You acknowledge and agree that the services are provided \"as is\" and \"as available\" and that your use of the services shall be at your sole risk. To the fullest extent permitted by applicable law, sfc, its affiliates and their respective officers, directors, employees, agents, affiliates, branches, subsidiaries, and licensors (\"sfc parties\") disclaim all warranties, express or implied, in connection with the services including mobile apps and your use of them. To the fullest extent permitted by applicable law, the sfc parties make no warranties or representations that the services have been and will be provided with due skill, care and diligence or about the accuracy or completeness of the services' content and assume no responsibility for any (i) errors, mistakes, or inaccuracies of content, (ii) personal injury or property damage, of any nature whatsoever, resulting from your access to and use of the services, (iii) any unauthorized access to or use of our servers and/or any and all personal information stored therein, (iv) any interruption or cessation of transmission to or from the services, (v) any bugs, viruses, trojan horses, or the like which may be transmitted to or through the services through the actions of any third party, (vi) any loss of your data or content from the services and/or (vii) any errors or omissions in any content or for any loss or damage of any kind incurred as a result of the use of any content posted, emailed, transmitted, or otherwise made available via the services. Any material downloaded or otherwise obtained through the use of the services is done at your own discretion and risk and you will be solely responsible for any damage to your computer system or other device or loss of data that results from the download of any such material. The sfc parties will not be a party to or in any way be responsible for monitoring any transaction between you and third-party providers of products or services. You are solely responsible for all of your communications and interactions with other users of the services and with other persons with whom you communicate or interact as a result of your use of the services. No advice or information, whether oral or written, obtained by you from sfc or through or from the services shall create any warranty not expressly stated in the terms. Unless you have been expressly authorized to do so in writing by sfc, you agree that in using the services, you will not use any trade mark, service mark, trade name, logo of any company or organization in a way that is likely or intended to cause confusion about the owner or authorized user of such marks, names or logos." +
                    "</p>\n" +
                    "<p>Limitation of Liability\n" +
                    "</p>\n" +
                    "<p>To the fullest extent permitted by applicable law, in no event shall the sfc parties be liable to you for any damages resulting from any (i) errors, mistakes, or inaccuracies of content, (ii) personal injury or property damage, of any nature whatsoever, resulting from your access to and use of the services including mobile app, (iii) any unauthorized access to or use of our servers and/or any and all personal information stored therein, (iv) any interruption or cessation of transmission to or from our servers, (v) any bugs, viruses, trojan horses, or the like, which may be transmitted to or through the services by any third party, (vi) any loss of your data or content from the services (vii) any errors or omissions in any content or for any loss or damage of any kind incurred as a result of your use of any content posted, transmitted, or otherwise made available via the services, whether based on warranty, contract, tort, or any other legal theory, and whether or not the sfc parties are advised of the possibility of such damages, and/or (viii) the disclosure of information pursuant to these terms or our privacy policy, (ix) your failure to keep your password or account details secure and confidential, (x) loss or damage which may be incurred by you, including but not limited to loss or damage as a result of reliance placed by you on the completeness, accuracy or existence of any advertising, or as a result of any relationship or transaction between you and any advertiser or sponsor whose advertising appears on the services. In no event shall the sfc parties be liable to you for any indirect, incidental, special, punitive, exemplary or consequential damages whatsoever, however caused and under any theory of liability, including but not limited to, any loss of profit (whether incurred directly or indirectly), any loss of goodwill or business reputation, any loss of data suffered, cost of procurement of substitute goods or services, or other intangible loss.\n" +
                    "</p>\n" +
                    "<p>Furthermore, the total liability of the sfc parties to you for any cause of action you take against the sfc parties will at all times be limited to one thousand Rupees (Rs.1000/-) .\n" +
                    "</p>\n" +
                    "<p>Indemnification\n" +
                    "</p>\n" +
                    "<p>You agree to indemnify, defend, and hold harmless the Sfc Parties from and against any third party claims, damages (actual and/or consequential), actions, proceedings, demands, losses, liabilities, costs and expenses (including reasonable legal fees) suffered or reasonably incurred by us arising as a result of, or in connection with: (i) Your Content, (ii) your unauthorized use of the Services, or products or services included or advertised in the Services; (iii) your access to and use of the Services; (iv) your violation of any rights of another party; or (v) your breach of these Terms, including, but not limited to, any infringement by you of the copyright or intellectual property rights of any third party. We retain the exclusive right to settle, compromise and pay, without your prior consent, any and all claims or causes of action which are brought against us. We reserve the right, at your expense, to assume the exclusive defense and control of any matter for which you are required to indemnify us and you agree to cooperate with our defense of these claims. You agree not to settle any matter in which we are named as a defendant and/or for which you have indemnity obligations without our prior written consent. We will use reasonable efforts to notify you of any such claim, action or proceeding upon becoming aware of it.\n" +
                    "</p>\n" +
                    "<p>14. Termination of your access to the services\n" +
                    "</p>\n" +
                    "<p>You can terminate your account at any time by contacting us via the \"Contact Us\" link at the bottom of every page or sending us an email at admin@samplefoods.example, and ceasing further use of the Services.\n" +
                    "</p>\n" +
                    "<p>We may terminate your use of the Services and deny you access to the Services in our sole discretion for any reason or no reason, including your: (i) violation of these Terms; or (ii) lack of use of the Services. You agree that any termination of your access to the Services may be effected without prior notice, and acknowledge and agree that we may immediately deactivate or delete your account and all related information and/or bar any further access to your account or the Services. If you use the Services in violation of these Terms, we may, in our sole discretion, retain all data collected from your use of the Services. Further, you agree that we shall not be liable to you or any third party for the discontinuation or termination of your access to the Services.\n" +
                    "</p>\n" +
                    "<p>15. General terms\n" +
                    "</p>\n" +
                    "<p><b>Interpretation:</b>\u00a0The section and subject headings in these Terms are included for reference only and shall not be used to interpret any provisions of these Terms.\n" +
                    "</p>\n" +
                    "<p><b> Entire Agreement and Waiver:</b>\u00a0The Terms, together with the ‘Privacy Policy’ and ‘Guidelines and Policies’, shall constitute the entire agreement between you and us concerning the Services. No failure or delay by us in exercising any right, power or privilege under the Terms shall operate as a waiver of such right or acceptance of any variation of the Terms and nor shall any single or partial exercise by either party of any right, power or privilege preclude any further exercise of that right or the exercise of any other right, power or privilege.\n" +
                    "</p>\n" +
                    "<p><b> Severability:\u00a0</b>If any provision of these Terms is deemed unlawful, invalid, or unenforceable by a judicial court for any reason, then that provision shall be deemed severed from these Terms, and the remainder of the Terms shall continue in full force and effect.\n" +
                    "</p>\n" +
                    "<p><b>Partnership or Agency:</b>\u00a0None of the provisions of these Terms shall be deemed to constitute a partnership or agency between you and Sfc and you shall have no authority to bind Sfc in any form or manner, whatsoever.\n" +
                    "</p>\n" +
                    "<p>These Terms shall be governed by the laws of India. The Courts of law at Chennai shall have exclusive jurisdiction over any disputes arising under this agreement.\n" +
                    "</p>\n" +
                    "<p>You must commence any legal action against us within 30 days after the alleged harm initially occurs. Failure to commence the action within that period shall forever bar any claims or causes of action regarding the same facts or occurrence, notwithstanding any statute of limitations or other law to the contrary. Within this period, any failure by us to enforce or exercise any provision of these terms or any related right shall not constitute a waiver of that right or provision.\n" +
                    "</p>\n" +
                    "<p><b> Carrier Rates may Apply:</b>\u00a0By accessing the Services through a mobile or other device, you may be subject to charges by your Internet or mobile service provider, so check with them first if you are not sure, as you will be responsible for any such costs.\n" +
                    "</p>\n" +
                    "<p><b>Linking and Framing:</b>\u00a0You may not frame the Services. You may link to the Services, provided that you acknowledge and agree that you will not link the Services to any website containing any inappropriate, profane, defamatory, infringing, obscene, indecent, or unlawful topic, name, material, or information or that violates any intellectual property, proprietary, privacy, or publicity rights. Any violation of this provision may, in our sole discretion, result in termination of your use of and access to the Services effective immediately.\n" +
                    "</p>\n" +
                    "<p> 16. Notice of copyright infringement and grievance redressal \n" +
                    "</p>\n" +
                    "<p>Sfc shall not be liable for any infringement of copyright arising out of materials posted on or transmitted through the site or mobile apps, or items advertised on the site or mobile apps, by end users or any other third parties. We respect the intellectual property rights of others and require those that use the Services to do the same. We may, in appropriate circumstances and at our discretion, remove or disable access to material on the Services that infringes upon the copyright rights of others. We also may, in our discretion, remove or disable links or references to an online location that contains infringing material or infringing activity. In the event that any users of the Services repeatedly infringe on others’ copyrights, we may in our sole discretion terminate those individuals’ rights to use the Services If you believe that your copyright has been or is being infringed upon by material found in the Services, please inform us the same through email at admin@samplefoods.example with proofs thereon.</p>\n" +
                    "";

            // Substitutes the body into the template's single %s. As a worked example, a body of
            // "<p>A</p>" yields "<html><body style=\"text-align:justify\"> <p>A</p>
            // </body></Html>", with one space on each side supplied by the template. String.format
            // uses the default locale, but %s with a String argument and no flags copies the text
            // unchanged, so the locale has no effect on the result.
            String html=String.format(MyHtmlString,sum) ;

            // Loads the composed page straight into the WebView, with no URL involved. The charset
            // in the MIME type tells the WebView to read the characters as UTF-8, and the null
            // encoding argument means the data is not base64-encoded. A new WebView is inflated on
            // every onCreateView, so each load starts from an empty page and content never stacks
            // up.
            wv.loadData(html, "text/html; charset=UTF-8", null);
        }catch (Exception ex){
        }
        // Returns the inflated root in every case, including when the try block failed, so the
        // framework always gets a view to place in the container. If inflation itself throws, that
        // happens before the try block, and the exception propagates to the caller instead of
        // being caught.
        return rootview;
    }

}
