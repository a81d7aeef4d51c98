/*
 * Result holding an id and a name together with the CommunityPost list tied to them.
 */
package com.telrivel.common.network.entity;

import com.telrivel.common.model.CommunityPost;

import java.util.List;

public class TagSearch {

    public long id;

    public String name;

    public List<CommunityPost> posts;
}
