/*
 * Pairs two comic pages shown side by side and makes the pair parcelable, writing and reading
 * first, then second.
 */
package jp.brilatro.fsolutionandroid.viewkit.domain.model.comic;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Pair;

public class ComicDoublePageData extends Pair<ComicPageData, ComicPageData> implements Parcelable {

	public static final Creator CREATOR = new Creator() {
		@Override
		public ComicDoublePageData createFromParcel(Parcel source) {
			return new ComicDoublePageData(source);
		}

		@Override
		public ComicDoublePageData[] newArray(int size) {
			return new ComicDoublePageData[size];
		}
	};

	public ComicDoublePageData(ComicPageData first, ComicPageData second) {
		super(first, second);
	}

	/**
	 * Reads first, then second, matching writeToParcel; the ComicPageData class loader is passed
	 * so the nested parcelables can be restored.
	 */
	private ComicDoublePageData(Parcel parcel) {
		super(parcel.readParcelable(ComicPageData.class.getClassLoader()), parcel.readParcelable(ComicPageData.class.getClassLoader()));
	}

	/**
	 * True when at least one side is a web page; a null side is skipped, so a pair holding a
	 * single page still works.
	 */
	public boolean isWeb() {
		// NOTE:どちらかのデータがWEBページかどうかで判断
		if ((this.first != null && this.first.isWebPage()) || (this.second != null && this.second.isWebPage())) {
			return true;
		} else {
			return false;
		}
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeParcelable(first, flags);
		dest.writeParcelable(second, flags);
	}
}
