/*
 * Builds a domain ProfileImage from the image nested in an API company, copying names, URLs,
 * upload flag and sizes as they are.
 */
package jp.brilatro.fsolutionandroid.viewkit.infra.translator.company;

import jp.brilatro.fsolutionandroid.viewkit.domain.model.company.ProfileImage;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.type.FileType;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.type.Status;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.response.company.Company;

public class ProfileImageTranslator {

    /**
     * The argument must not be null; CompanyTranslator checks for null before it calls this
     * method.
     */
    public ProfileImage translate(Company.ProfileImage profileImage) {
        ProfileImage result = new ProfileImage();
        result.setUid(profileImage.getUid());
        result.setFilename(profileImage.getFilename());
        // File type and status arrive as raw codes and go through each enum's fromValue, so the
        // result holds whatever fromValue returns for that code.
        result.setFileType(FileType.fromValue(profileImage.getFileType()));
        result.setIsUploaded(profileImage.isUploaded());
        result.setImageURL(profileImage.getImageURL());
        result.setThumbnailFilename(profileImage.getThumbnailFilename());
        result.setThumbnailImageURL(profileImage.getThumbnailImageURL());
        result.setWidth(profileImage.getWidth());
        result.setHeight(profileImage.getHeight());
        result.setStatus(Status.fromValue(profileImage.getStatus()));
        return result;
    }

}
