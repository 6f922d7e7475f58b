/*
 * Names log locations as a string value plus an optional frameId that defaults to empty. The
 * companion holds fixed instances and factory functions that build "prefix:id" values from ids,
 * URLs or queries. Equality and hashing look only at value, so two Locations differing only in
 * frameId are interchangeable as map keys or in comparisons. convertToLogLocation hands the value
 * to the client schema and drops frameId. Tab routes a channel id string to the category, channel,
 * coupon or clip location.
 */
package com.branodex.android.entity.log

import com.branodex.android.entity.Article
import com.branodex.android.entity.CachedArticle
import com.branodex.android.entity.getId
import com.branodex.android.entity.getType

@Suppress("LargeClass", "TooManyFunctions", "UtilityClassWithPublicConstructor")
class Location(val value: String, val frameId: String = "") {

    /**
     * Each call makes a new anonymous schema object whose jsonValue is copied from value when it
     * is created; frameId is not carried over.
     */
    fun convertToLogLocation(): com.branodex.client.schema.common.Location {
        return object : com.branodex.client.schema.common.Location {
            override val jsonValue: String = this@Location.value
        }
    }

    /**
     * frameId is ignored, so Location("x", "a") == Location("x", "b") is true; hashCode below
     * hashes the same single field to stay consistent with this.
     */
    override fun equals(other: Any?): Boolean {
        return (other as? Location)?.value == value
    }

    override fun hashCode(): Int {
        return value.hashCode()
    }

    companion object {
        @JvmField
        val List = Location("list")
        val Menu = Location("bottom_tab:menu", "menu")
        val FortuneTop = Location("fortune_top", "gn_fortune_top")
        val FortuneDetail = Location("fortune_detail", "gn_fortune_detail")
        val FortuneRanking = Location("fortune_zodiac_sign_ranking", "gn_fortune_zodiac_sign_ranking")
        /**
         * These four registration locations share the frameId "fortune" but stay unequal, because
         * their values differ.
         */
        val FortuneBirthdayRegistration = Location("fortune_birthday_registration", "fortune")
        val FortuneConstellationRegistration = Location("fortune_zodiac_sign_registration", "fortune")
        val FortuneRegistrationBirthdayCompletion = Location("fortune_birthday_registration_complete", "fortune")
        val FortuneRegistrationConstellationCompletion = Location("fortune_zodiac_sign_registration_complete", "fortune")
        @JvmField
        val Clip = Location("clip", "favorite")
        @JvmField
        val AnnouncementList = Location("announcement_list")
        @JvmField
        val DeepLink = Location("deeplink")
        val InAppRouting = Location("in_app_routing")
        val ImageViewer = Location("image_viewer")
        @JvmField
        val Login = Location("login")
        val FullScreenVideoAd = Location("fullscreen_video_ad")
        val PushedArticles = Location("pushed_article_list", "pushed-articles")
        @JvmField
        val Push = Location("push")
        @JvmField
        val Widget = Location("widget")
        val AreaSetting = Location("area_setting")
        val ChannelNavigation = Location("channel_navigation")
        val ChannelTabSort = Location("channel_tab_sort")
        val ChannelNavigationNew = Location("channel_navigation_new")
        val ChannelNavigationRecommend = Location("channel_navigation_recommend")
        val ChannelNavigationCategory = Location("channel_navigation_category")
        val SearchChannelArticle = Location("search_channel_article")
        val AuthWebview = Location("auth_webview")
        val WeeklyWeather = Location("weekly_weather", "gn_weather")
        val RainCloudRadar = Location("rain_cloud_radar")
        val Popup = Location("popup")
        val Ad = Location("ad")
        /**
         * Because equality compares only value, any other Location built with an empty value
         * equals Unknown, whatever its frameId.
         */
        @JvmField
        val Unknown = Location("")
        val BottomCouponTab = Location("bottom_tab:coupon", "gn_coupon")
        val BottomTabArticle = Location("bottom_tab:article")
        val BottomTabVideo = Location("bottom_tab:video")
        val BottomTabFortune = Location("bottom_tab:fortune")
        val TutorialTermConfirm = Location("tutorial:term_confirm")
        val TutorialHeadline = Location("tutorial:headline")
        val TutorialChannelHome = Location("tutorial:channel_home")
        val TutorialSwipe = Location("tutorial:swipe")
        val DemographicSetting = Location("demographic_setting")
        val DemographicSettingCompletion = Location("demographic_setting_completion")
        val DemographicDialog = Location("demographic_dialog")
        val InterestDialog = Location("interest_dialog")
        val StartOverlay = Location("start_overlay")
        val MailLogin = Location("mail_login")
        val PushSetting = Location("push_setting")
        val SlideMenu = Location("slide_menu")
        val audioTop = Location("audio_top")
        val audioPlayerLarge = Location("audio_player_large")
        val audioNotificationSettings = Location("audio_notification_settings")
        val audioSettings = Location("audio_settings")
        val audioFollowingPrograms = Location("audio_following_programs")

        /**
         * These factories append the id to a fixed prefix and leave frameId empty, e.g.
         * AudioProgram(42) gives value "audio_program:42".
         */
        fun AudioProgram(programId: Long): Location {
            return Location("audio_program:$programId")
        }

        fun AudioTutorial(page: Long): Location {
            return Location("audio_tutorial:$page")
        }

        fun AudioGenre(genreId: Long): Location {
            return Location("audio_genre:$genreId")
        }

        @JvmStatic
        fun Cache(articleId: Long): Location {
            return Location("cache:$articleId", "cachedefault")
        }

        /**
         * frameId is "cache" plus channelId when one is set, else "cachedefault"; e.g. articleId 5
         * with channelId 12 gives "cache:5" and "cache12". It still equals Cache(5L), since only
         * value is compared.
         */
        fun Cache(cache: CachedArticle): Location {
            val frameId = cache.channelId?.let { "cache$it" } ?: "cachedefault"
            return Location("cache:${cache.articleId}", frameId)
        }

        fun FullscreenVideo(video: Article.Video): Location {
            return Location("fullscreen_video:${video.id}")
        }

        fun Video(video: Article.Video): Location {
            return Location("video:${video.id}")
        }

        fun Video(videoId: Long): Location {
            return Location("video:$videoId")
        }

        fun LiveVideo(liveVideoId: Long): Location {
            return Location("live_video:$liveVideoId")
        }

        /**
         * Shares its name with the DeepLink constant; this overload appends the URL unchanged,
         * e.g. "deeplink:" followed by the full URL.
         */
        fun DeepLink(url: String): Location {
            return Location("deeplink:$url")
        }

        // -1 is the topic tab; other category ids are shifted by one
        @JvmStatic
        fun CategoryTab(id: Long): Location {
            // For -1 the frameId keeps the raw id, giving "popularnewstopic" with "category-1".
            // Any other id is raised by one in both strings: id 3 gives "popularnews4" and
            // "category4". Long.MAX_VALUE would wrap to Long.MIN_VALUE.
            if (id == -1L) {
                return Location("popularnewstopic", "category$id")
            }
            val shiftedId = id.inc()
            return Location("popularnews$shiftedId", "category$shiftedId")
        }

        @JvmStatic
        fun ChannelTab(id: Long): Location {
            return Location("channel$id", "channel$id")
        }

        fun Morning(date: String): Location {
            return Location("morning:$date", "gn_morning")
        }

        /**
         * Picks a location from the type string that getType returns. "category" and "topic" both
         * go through CategoryTab with getId's result, and "bottom_tab" always yields
         * BottomCouponTab. Any other type throws IllegalArgumentException with no message, so
         * callers must pass only these types.
         */
        fun Tab(v3ChannelId: String): Location {
            return when (getType(v3ChannelId)) {
                "category" -> CategoryTab(getId(v3ChannelId))
                "channel" -> ChannelTab(getId(v3ChannelId))
                "bottom_tab" -> BottomCouponTab
                "clip" -> Clip
                "topic" -> CategoryTab(getId(v3ChannelId))
                else -> throw IllegalArgumentException()
            }
        }

        @JvmStatic
        fun WebView(url: String): Location {
            return Location("webview:$url")
        }

        fun CharacterDetail(characterId: Long): Location {
            return Location("character_detail:$characterId")
        }

        fun Coupon(couponId: Long): Location {
            return Location("coupon:$couponId")
        }

        fun Brand(brandId: Long): Location {
            return Location("coupon_brand:$brandId")
        }

        fun CategoryChannels(categoryId: Long): Location {
            return Location("category_channels:$categoryId")
        }

        fun CouponSpecialPage(pageId: Long): Location {
            return Location("coupon_special_page:$pageId")
        }

        fun ChannelCell(v3ChannelId: String): Location {
            return Location("channel_cell:$v3ChannelId")
        }

        /**
         * Shares its name with the SearchChannelArticle constant; the raw query is appended and
         * the frameId is fixed to "search".
         */
        fun SearchChannelArticle(query: String): Location {
            return Location("search_channel_article:$query", "search")
        }

        /**
         * The value and the frameId are the same "channel_detail:" string.
         */
        fun ChannelDetail(v3ChannelId: String): Location {
            return Location("channel_detail:$v3ChannelId", "channel_detail:$v3ChannelId")
        }

        /**
         * Unlike its neighbours this is a plain String, not a Location, and it begins with the
         * colon used by the "prefix:suffix" values.
         */
        val CACHE_FOOTER_SUFFIX = ":cache_footer"

        /**
         * Each of these locations repeats its value as its frameId.
         */
        val liveTop = Location("live_top", "live_top")
        val pointTop = Location("point_top", "point_top")
        val pointExchange = Location("point_exchange", "point_exchange")
        val rewardRanking = Location("reward_ranking", "reward_ranking")
        val metapsGame = Location("metaps_game", "metaps_game")
    }
}
