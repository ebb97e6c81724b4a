/*
 * Builds the paged question-list request: page number and page size are set at construction, the
 * search text is added separately, and everything goes to the faq/getFaq path through
 * DriverHostRequest.
 */
package com.weltedor.driver_new_android.other.request;

import android.content.Context;

import com.weltedor.driver_new_android.request.DriverHostRequest;

/**
 * 获取常见问题列表
 */
public class GetQuestionsListRequest extends DriverHostRequest {


    public GetQuestionsListRequest(Context context,int pageNum,int pageLimit) {
        super(context);
        addParam("pageNum", pageNum);
        addParam("pageLimit", pageLimit);
    }

    @Override
    public String getUrl() {
        return "faq/getFaq";
    }

    public void addSearchContent(String searchContent) {
        addParam("searchContent", searchContent);
    }
}
