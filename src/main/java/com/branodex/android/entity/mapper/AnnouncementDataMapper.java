/*
 * Turns announcement entities into AnnouncementDetail objects, either one at a time or for a whole
 * AnnouncementList, and every detail it produces starts out unread.
 */
package com.branodex.android.entity.mapper;

import com.branodex.android.entity.Announcement;
import com.branodex.android.entity.AnnouncementDetail;
import com.branodex.android.entity.AnnouncementList;

import java.util.ArrayList;
import java.util.List;

public class AnnouncementDataMapper
{

    /**
     * Builds a new list in the source order and leaves null entries out, so the result can be
     * shorter than the input; for example, three announcements with one null give two details.
     */
    public List<AnnouncementDetail> transform( AnnouncementList announcementList )
    {
        // The list is presized to the source count, so it never needs to grow; a null announcement
        // list or a null inner list throws here before any mapping happens.
        List<AnnouncementDetail> announcementDetailList = new ArrayList<>( announcementList.getAnnouncements().size() );
        for ( Announcement announcement : announcementList.getAnnouncements() )
        {
            AnnouncementDetail announcementDetail = this.transform( announcement );
            if ( announcement != null ) {
                announcementDetailList.add( announcementDetail );
            }
        }
        return announcementDetailList;
    }

    public AnnouncementDetail transform( Announcement announcement )
    {
        AnnouncementDetail announcementDetail = null;
        if ( announcement != null)
        {
            announcementDetail = new AnnouncementDetail( announcement.getId(), announcement.getDetailUrl() );
            announcementDetail.setMessage( announcement.getMessage() );
            announcementDetail.setPublishedAt( announcement.getPublishedAt() );
            // The read state is not copied from the source entity but is always reset to false.
            announcementDetail.setRead(false);
        }
        return announcementDetail;
    }
}
