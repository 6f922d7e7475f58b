/*
 * Converts an API company response into the domain Company. It copies the UID, name, content count
 * and dates, and passes the nested profile image to ProfileImageTranslator.
 */
package jp.brilatro.fsolutionandroid.viewkit.infra.translator.company;

import jp.brilatro.fsolutionandroid.viewkit.domain.model.company.Company;

public class CompanyTranslator {

    private final ProfileImageTranslator profileImageTranslator;

    public CompanyTranslator(final ProfileImageTranslator profileImageTranslator) {
        this.profileImageTranslator = profileImageTranslator;
    }

    public Company translate(jp.brilatro.fsolutionandroid.viewkit.infra.api.response.company.Company company) {
        Company result = new Company();
        result.setUid(company.getUid());
        result.setName(company.getName());
        result.setContentCount(company.getContentCount());
        result.setRegisterDate(company.getRegisterDate());
        result.setModifyDate(company.getModifyDate());
        // When the company has no profile image, the domain field is left unset and the image
        // translator is never called with null.
        if (company.getProfileImage() != null) {
            result.setProfileImage(profileImageTranslator.translate(company.getProfileImage()));
        }
        return result;
    }

}
