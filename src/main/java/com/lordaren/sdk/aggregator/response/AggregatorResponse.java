/*
 * Holds the aggregator's top-level JSON payload and derives from it a map from category id to
 * filter sections. buildFilterMap must run after the lists are filled and before findFilterOption
 * or getFiltersForCategory, because both of those read the map it creates.
 */
package com.lordaren.sdk.aggregator.response;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AggregatorResponse {

    public List<CategoryResponse> categories;
    public List<TagResponse> tags;
    @JsonProperty("top_banners")
    public List<TopBanner> topBanners;

    public List<FilterSection>  filters;
    public List<PopularItem>    popular;

    @JsonProperty("required_app")
    public RequiredAppInfo      reqApp;

    /**
     * Stays null until buildFilterMap runs; it is keyed by category id.
     */
    private HashMap<Integer, List<FilterSection>> filtersByCategory;

    public AggregatorResponse(){

    }

    /**
     * Scans the list in order and returns the first position whose id matches, or -1; ids [5, 9]
     * with 9 give 1.
     */
    public static int indexOfCategory(int categoryId, List<CategoryResponse> categoryList){
        for (int current = 0; current < categoryList.size(); current++){
            if (categoryId == categoryList.get(current).id)
                return current;
        }
        return -1;
    }

    public int indexOfCategory(int categoryId){
        return indexOfCategory(categoryId, categories);
    }

    /**
     * Matches the section by key with equals, then the option by id. Value is unboxed for the
     * comparison, so it must not be null, and the category must be a key of the map.
     */
    public FilterOption findFilterOption(CategoryResponse category, String key, Integer value){
        for(FilterSection sect : filtersByCategory.get(category.id)){
            if(sect.id.equals(key)){
                for(FilterOption opt : sect.filter_options){
                    if(opt.id == value)
                        return opt;
                }
            }
        }
        return null;
    }

    public List<FilterSection> getFiltersForCategory(CategoryResponse cat){
        return this.filtersByCategory.get(cat.id);
    }

    public void buildFilterMap(){
        filtersByCategory = new HashMap<Integer, List<FilterSection>>();

        for(CategoryResponse cat : categories) {
            // Every category starts with the same shared filters list, which is never modified. A
            // category that gets an extra section gets its own copy instead, so with two shared
            // sections and an option for category 2, category 2 ends with three sections and the
            // others keep two.
            filtersByCategory.put(cat.id, filters);
        }

        // Now append in any category specific stuff

        for(CategoryFilterGroup opts : reqApp.options){
            List<FilterSection> sections = filtersByCategory.get(opts.category_id);

            // Options whose category id is not among the categories are skipped.
            if(sections != null){
                FilterSection section = new FilterSection();

                section.id = reqApp.id;
                section.label = reqApp.label;
                section.filter_options = opts.filter_options;

                List<FilterSection> newSections = new ArrayList<FilterSection>(sections);
                newSections.add(section);

                filtersByCategory.remove(opts.category_id);
                filtersByCategory.put(opts.category_id, newSections);
            }
        }
    }
}
