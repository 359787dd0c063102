package app.core;

import com.teldelor.mobile.grs.domain.ContributionsResponse;

/**
 * Folds a CRA contributions response into one item per plan: ContributionConverter for SLX,
 * ContributionsTranslator for MPS.
 */
public interface ContributionMapper {
    UserContext.ItemList translate(ContributionsResponse contributionsResponse);
}
