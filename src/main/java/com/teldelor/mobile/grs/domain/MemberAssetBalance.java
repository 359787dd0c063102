/*
 * Holds a member's asset balances as Jackson reads them: planAssetList, contribCatAssetList and
 * assetBreakdown. They are written in that order, with null properties left out and unknown ones
 * ignored.
 */
package com.teldelor.mobile.grs.domain;

import java.util.ArrayList;
import java.util.List;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({"planAssetList", "contribCatAssetList", "assetBreakdown" })
public class MemberAssetBalance {

	// The two lists start empty rather than null, so callers can loop over them when the JSON
	// omits them. A setter given null replaces that default; after that the getter returns null
	// and the property is left out of output.
	@JsonProperty(value = "planAssetList")
	private List<PlanAsset> planAssetList = new ArrayList<PlanAsset>();
	@JsonProperty(value = "contribCatAssetList")
	private List<ContribCatAsset> contribCatAssetList = new ArrayList<ContribCatAsset>();
	// Has no default: it stays null until the JSON or a caller supplies it.
	@JsonProperty(value = "assetBreakdown")
	private AssetBreakdown assetBreakdown;

	@JsonProperty(value = "planAssetList")
	public List<PlanAsset> getPlanAssetList() {
		return planAssetList;
	}

	@JsonProperty(value = "planAssetList")
	public void setPlanAssetList(List<PlanAsset> planAssetList) {
		this.planAssetList = planAssetList;
	}

	@JsonProperty(value = "contribCatAssetList")
	public List<ContribCatAsset> getContribCatAssetList() {
		return contribCatAssetList;
	}

	@JsonProperty(value = "contribCatAssetList")
	public void setContribCatAssetList(List<ContribCatAsset> contribCatAssetList) {
		this.contribCatAssetList = contribCatAssetList;
	}

	@JsonProperty(value = "assetBreakdown")
	public AssetBreakdown getAssetBreakdown() {
		return assetBreakdown;
	}

	@JsonProperty(value = "assetBreakdown")
	public void setAssetBreakdown(AssetBreakdown assetBreakdown) {
		this.assetBreakdown = assetBreakdown;
	}
}
