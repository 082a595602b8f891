{
  "CA CPT": [
    {
      "name": "Accounting Notes",
      "subject": "Accounting",
      "course": "CA CPT",
      "download_id": "501",
      "download_url": "http://www.renvaren.com/files/cpt_accounts_notes.pdf",
      "description": "Summary notes on final accounts."
    },
    {
      "name": "Mercantile Law Notes",
      "subject": "Mercantile Law",
      "course": "CA CPT",
      "download_id": "502",
      "download_url": "http://www.renvaren.com/files/cpt_law_notes.pdf",
      "description": "Key sections of the Contract Act."
    }
  ],
  "CA IPCC": [
    {
      "name": "Costing Formula Sheet",
      "subject": "Cost Accounting",
      "course": "CA IPCC",
      "download_id": "601",
      "download_url": "http://www.renvaren.com/files/ipcc_costing_notes.pdf",
      "description": "All costing formulae in two pages."
    },
    {
      "name": "Income Tax Amendments",
      "subject": "Taxation",
      "course": "CA IPCC",
      "download_id": "602",
      "download_url": "http://www.renvaren.com/files/ipcc_tax_notes.pdf",
      "description": "Finance Act 2014 amendments."
    }
  ],
  "CA Final": [
    {
      "name": "SFM Revision Notes",
      "subject": "SFM",
      "course": "CA Final",
      "download_id": "701",
      "download_url": "http://www.renvaren.com/files/final_sfm_notes.pdf",
      "description": "Forex and derivatives at a glance."
    },
    {
      "name": "Audit Standards Summary",
      "subject": "Advanced Auditing",
      "course": "CA Final",
      "download_id": "702",
      "download_url": "http://www.renvaren.com/files/final_audit_notes.pdf",
      "description": "Standards on auditing in brief."
    }
  ]
}
