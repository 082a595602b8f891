{
  "CA CPT": [
    {
      "subject": "Accounting",
      "faculty_team": "S. Ramanathan",
      "batch": "June 2014 Batch",
      "time_table": "Mon-Fri 7.00 am to 9.00 am",
      "remark": "Starts 2 June 2014",
      "invesment_for_learning": "Rs. 6,000",
      "venue_details": "Main Campus, 12 Cathedral Road, Chennai 600086"
    },
    {
      "subject": "Mercantile Law",
      "faculty_team": "Meena Iyer",
      "batch": "June 2014 Batch",
      "time_table": "Mon-Fri 9.15 am to 10.45 am",
      "remark": "Starts 2 June 2014",
      "invesment_for_learning": "Rs. 4,500",
      "venue_details": "Main Campus, 12 Cathedral Road, Chennai 600086"
    }
  ],
  "CA IPCC": [
    {
      "subject": "Costing and FM",
      "faculty_team": "P. Venkatesh",
      "batch": "May 2015 Exams",
      "time_table": "Mon, Wed, Fri 6.00 pm to 9.00 pm",
      "remark": "Weekday evening batch",
      "invesment_for_learning": "Rs. 9,000",
      "venue_details": "Main Campus, 12 Cathedral Road, Chennai 600086"
    },
    {
      "subject": "Taxation",
      "faculty_team": "Lakshmi Narayanan",
      "batch": "May 2015 Exams",
      "time_table": "Sat-Sun 8.00 am to 1.00 pm",
      "remark": "Weekend batch",
      "invesment_for_learning": "Rs. 8,500",
      "venue_details": "Main Campus, 12 Cathedral Road, Chennai 600086"
    }
  ],
  "CA Final": [
    {
      "subject": "SFM",
      "faculty_team": "Arjun Mehta",
      "batch": "Nov 2014 Exams",
      "time_table": "Tue, Thu 6.00 pm to 9.00 pm",
      "remark": "Includes two mock tests",
      "invesment_for_learning": "Rs. 12,000",
      "venue_details": "Main Campus, 12 Cathedral Road, Chennai 600086"
    },
    {
      "subject": "Direct Tax Laws",
      "faculty_team": "Kavitha Raghavan",
      "batch": "Nov 2014 Exams",
      "time_table": "Sat-Sun 2.00 pm to 6.00 pm",
      "remark": "Amendments covered",
      "invesment_for_learning": "Rs. 11,000",
      "venue_details": "Main Campus, 12 Cathedral Road, Chennai 600086"
    }
  ],
  "CA Final Full Time Classes": [
    {
      "subject": "All Group I Subjects",
      "faculty_team": "S. Ramanathan, Arjun Mehta",
      "batch": "Full Time - July 2014",
      "time_table": "Mon-Sat 9.00 am to 5.00 pm",
      "remark": "Study hall open till 9 pm",
      "invesment_for_learning": "Rs. 45,000",
      "venue_details": "Main Campus, 12 Cathedral Road, Chennai 600086"
    },
    {
      "subject": "All Group II Subjects",
      "faculty_team": "Kavitha Raghavan, Meena Iyer",
      "batch": "Full Time - July 2014",
      "time_table": "Mon-Sat 9.00 am to 5.00 pm",
      "remark": "Includes revision tests",
      "invesment_for_learning": "Rs. 42,000",
      "venue_details": "Main Campus, 12 Cathedral Road, Chennai 600086"
    }
  ]
}
